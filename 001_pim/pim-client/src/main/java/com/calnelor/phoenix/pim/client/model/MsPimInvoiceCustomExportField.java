/*
 * Describes one column of a custom export: key, name, remark, an optional fixed value, Integer
 * selected and re-add flags, and a sort number.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceCustomExportField {
    private String fieldKey;
    private String fieldName;
    private String fieldRemark;
    private String fieldFixedValue;
    private Integer fieldSelectedFlag;
    private Integer fieldReaddFlag;
    private Integer fieldSortNum;
}
