/*
 * Response envelope carrying a code, a message and the history rows of one invoice. Each fluent
 * method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetHistoryResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceHistoryRow> result;

    public MsPimInvoiceGetHistoryResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetHistoryResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetHistoryResponse result(List<MsPimInvoiceHistoryRow> result) {
        this.result = result;
        return this;
    }
}
