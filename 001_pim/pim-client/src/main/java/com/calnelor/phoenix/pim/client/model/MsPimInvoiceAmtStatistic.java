/*
 * Carries an invoice count and three amount totals, with the amounts stored as strings.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceAmtStatistic {
    private Long invoiceCount;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
}
