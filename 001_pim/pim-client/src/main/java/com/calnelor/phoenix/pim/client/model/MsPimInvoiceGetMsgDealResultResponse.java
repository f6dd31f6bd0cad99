/*
 * Response envelope whose result is the handling outcome of one message. Each fluent method sets
 * one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetMsgDealResultResponse {
    private Integer code;
    private String message;
    private MsPimInvoiceMsgDealResult result;

    public MsPimInvoiceGetMsgDealResultResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetMsgDealResultResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetMsgDealResultResponse result(MsPimInvoiceMsgDealResult result) {
        this.result = result;
        return this;
    }
}
