/*
 * Asks for the handling result of one request message, identified by its id and its source.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetMsgDealResultRequest {
    private Long reqMsgId;
    private Integer reqFrom;
}
