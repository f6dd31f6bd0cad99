/*
 * A verify sync message: message id, source, the invoice header and its detail lines.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceSyncVerifyRequest {
    private Long msgId;
    private Integer reqFrom;
    private MsPimInvoiceSyncVerifyMain invoiceMain;
    private List<MsPimInvoiceSyncDetail> invoiceDetails;
}
