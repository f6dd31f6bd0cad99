package com.calnelor.phoenix.pim.data.vo;

import lombok.Data;

/**
 * Id, code and number of an invoice.
 */
@Data
public class InvoiceIdCode {
    private Long id;
    private String invoiceCode;
    private String invoiceNo;
}
