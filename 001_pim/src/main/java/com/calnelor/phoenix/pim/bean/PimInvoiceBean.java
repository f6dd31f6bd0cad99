package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * Invoice state carried by an auth failure message.
 */
@Data
public class PimInvoiceBean {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
    private Integer hangStatus;
    private String hangRemark;
    private String effectiveTaxAmount;
    private String authTaxPeriod;
    private String authUse;
}
