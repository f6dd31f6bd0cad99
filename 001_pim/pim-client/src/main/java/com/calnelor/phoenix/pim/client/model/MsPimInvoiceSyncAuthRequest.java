/*
 * An auth sync message: message id, source, the invoice header and its detail lines.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceSyncAuthRequest {
    private Long msgId;
    private Integer reqFrom;
    private MsPimInvoiceSyncAuthMain invoiceMain;
    private List<MsPimInvoiceSyncDetail> invoiceDetails;
}
