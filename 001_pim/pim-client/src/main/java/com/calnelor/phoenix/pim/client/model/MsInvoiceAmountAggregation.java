/*
 * Four amount sums, all carried as Strings, returned as the result of amountAggregation.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsInvoiceAmountAggregation {
    private String amountWithoutTaxSum;
    private String amountWithTaxSum;
    private String taxAmountSum;
    private String effectiveTaxAmountSum;
}
