/*
 * Result of an invoice import: the fail, repeat and success counts, the affected MsInvoiceObj
 * entries and a list of invoice ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsInvoiceInfoObj {
    private Integer failNum;
    private Integer repeatNum;
    private Integer successNum;
    private List<MsInvoiceObj> invoiceList;
    private List<Long> invoiceIdList;
}
