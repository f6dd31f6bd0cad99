package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceCustomDictRow {
    private Long id;
    private String fieldCamelCase;
    private String fieldName;
    private Integer fieldType;
    private Integer mainStoreFlag;
}
