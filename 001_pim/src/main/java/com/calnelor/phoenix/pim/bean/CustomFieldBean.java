package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * A custom field value to write onto the invoices of a business number or invoice.
 */
@Data
public class CustomFieldBean {
    private Long groupId;
    private List<Long> orgIdList;
    private String invoiceCode;
    private String invoiceNo;
    private String businessNo;
    private String customFieldType;
    private String customFieldValue;
    private Long userId;
    private String userName;
}
