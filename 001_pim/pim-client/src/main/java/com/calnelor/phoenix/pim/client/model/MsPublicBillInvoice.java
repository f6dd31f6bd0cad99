/*
 * Same four fields as the private bill invoice: code, number, numeric date and amount.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPublicBillInvoice {
    private String invoiceCode;
    private String invoiceNo;
    private Long paperDrewDate;
    private String amountWithTax;
}
