/*
 * Holds one export field setting row, keyed by user, page and group. Lombok writes the accessors,
 * and equals and hashCode include the BaseEntity fields.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;
import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Row of table pim_invoice_custom_export.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PimInvoiceCustomExportEntity extends BaseEntity {
    private Date createTime;
    private String fieldFixedValue;
    private String fieldKey;
    private String fieldName;
    /**
     * The flags and the sort number are Integer, so each may be null as well as a value.
     */
    private Integer fieldReaddFlag;
    private String fieldRemark;
    private Integer fieldSelectedFlag;
    private Integer fieldSortNum;
    private Long groupId;
    private String groupName;
    private Long pageId;
    private Long userId;
    private String userName;
}
