/*
 * Reply to a sync message, echoing message ids and the invoice code and number.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncResponse {
    private Integer code;
    private String message;
    private Long msgId;
    private Long originalMsgId;
    private String invoiceCode;
    private String invoiceNo;
}
