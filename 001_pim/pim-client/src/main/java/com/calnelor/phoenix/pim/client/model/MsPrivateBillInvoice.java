/*
 * Invoice code and number with a numeric drawing date and the amount with tax.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPrivateBillInvoice {
    private String invoiceCode;
    private String invoiceNo;
    private Long paperDrewDate;
    private String amountWithTax;
}
