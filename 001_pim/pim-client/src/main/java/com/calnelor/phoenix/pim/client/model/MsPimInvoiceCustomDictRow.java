/*
 * Holds one dictionary entry that names an invoice field in several forms (key, camel case, data
 * case and display name), plus a main-store flag.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceCustomDictRow {
    private Long id;
    private String fieldKey;
    private String fieldCamelCase;
    private String fieldDataCase;
    private String fieldShowName;
    private Integer mainStoreFlag;
}
