/*
 * Carries one invoice's key, amounts and auth and hang state.
 */
package com.calnelor.phoenix.pim.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Invoice state carried by an auth failure message (the whole invoice for codes 900012/900026).
 */
@Data
public class PimInvoiceBean {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private String purchaserTaxNo;
    private String sellerTaxNo;
    private BigDecimal amountWithoutTax;
    private BigDecimal taxAmount;
    private BigDecimal amountWithTax;
    private Integer authStatus;
    private Integer authStyle;
    private String authBussiDate;
    private String authRemark;
    private Integer hangStatus;
    private String hangRemark;
    /**
     * effectiveTaxAmount is a String, unlike the BigDecimal amounts above, so parse it before
     * comparing it with taxAmount.
     */
    private String effectiveTaxAmount;
    private String authTaxPeriod;
    private String authUse;
}
