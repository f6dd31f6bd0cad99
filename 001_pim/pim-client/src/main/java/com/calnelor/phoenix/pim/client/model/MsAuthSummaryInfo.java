/*
 * One authSummaryByExample row: purchaser tax number, period and invoice type, with an invoice
 * count and amounts as Strings.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsAuthSummaryInfo {
    private String purchaserTaxNo;
    private String authTaxPeriod;
    private String invoiceType;
    private Long invoiceCount;
    private String amountWithoutTax;
    private String taxAmount;
    private String effectiveTaxAmount;
}
