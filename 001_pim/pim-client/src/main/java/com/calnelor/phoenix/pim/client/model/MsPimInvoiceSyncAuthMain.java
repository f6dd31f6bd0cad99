/*
 * Invoice header sent with an auth sync message: identifying numbers, parties, amounts and the
 * auth fields. Amounts, rates, dates and periods all travel as strings. Whoever fills numeric or
 * date fields from this header must parse them.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncAuthMain {
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String paperDrewDate;
    private Long purchaserGroupId;
    private Long purchaserOrgId;
    private String purchaserTaxNo;
    private String purchaserName;
    private String sellerTaxNo;
    private String sellerName;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private String taxRate;
    private Integer authStatus;
    private Integer authStyle;
    private String authUse;
    private String authTaxPeriod;
    private String authBussiDate;
    private String effectiveTaxAmount;
    private Integer status;
}
