/*
 * A seller direct sync message: id, source, the invoice header, its detail lines and the linked
 * sales bills.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceSyncSellerDirectRequest {
    private Long msgId;
    private Integer reqFrom;
    private MsPimInvoiceSyncSellerDirectMain invoiceMain;
    private List<MsPimInvoiceSyncDetail> invoiceDetails;
    private List<MsPimInvoiceSyncSalesbill> salesBills;
}
