/*
 * One invoice identified by its number and code, with a remark.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsInvoiceObj {
    private String invoiceNo;
    private String invoiceCode;
    private String remark;
}
