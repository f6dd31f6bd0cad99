/*
 * Lombok bean of fail, repeat and success counts with invoice number and code pairs and invoice
 * ids.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class InvoiceInfoObj {
    private Integer failNum;
    private Integer repeatNum;
    private Integer successNum;
    private List<InvoiceObj> invoiceList;
    private List<Long> invoiceIdList;
}
