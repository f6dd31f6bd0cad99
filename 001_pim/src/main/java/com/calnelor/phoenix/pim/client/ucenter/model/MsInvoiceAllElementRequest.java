package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * Request of all elements of one tax-ware invoice.
 */
@Data
public class MsInvoiceAllElementRequest {
    private String invoiceType;
    private String invoiceCode;
    private String invoiceNo;
}
