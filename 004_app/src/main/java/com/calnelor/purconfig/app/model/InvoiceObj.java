/*
 * Lombok bean pairing an invoice number with an invoice code.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class InvoiceObj {
    private String invoiceNo;
    private String invoiceCode;
}
