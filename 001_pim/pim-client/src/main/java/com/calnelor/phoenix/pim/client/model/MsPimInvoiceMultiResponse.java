/*
 * Wraps a list of per-invoice results with a code, a message and a total count. The fluent setters
 * return this, so a whole response can be built in one chained expression. Items can be appended
 * one at a time instead of setting the list at once.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceMultiResponse {
    private Integer code;
    private String message;
    private Integer totalNum;
    private List<MsPimInvoiceMultiResult> result;

    public MsPimInvoiceMultiResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceMultiResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceMultiResponse totalNum(Integer totalNum) {
        this.totalNum = totalNum;
        return this;
    }

    public MsPimInvoiceMultiResponse result(List<MsPimInvoiceMultiResult> result) {
        this.result = result;
        return this;
    }

    /**
     * Creates the list on first use, so items can be appended to a response whose result was never
     * set or was set back to null.
     */
    public MsPimInvoiceMultiResponse addResultItem(MsPimInvoiceMultiResult item) {
        if (this.result == null) {
            this.result = new ArrayList<>();
        }
        this.result.add(item);
        return this;
    }
}
