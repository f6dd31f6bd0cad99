/*
 * Pairs an invoice id with the invoice's code and number.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceIdCode {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
}
