/*
 * Response envelope carrying a code, a message and the list of compare-info rows for one invoice.
 * Each fluent method sets one field and returns this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetCompareInfoResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceCompareInfoRow> result;

    public MsPimInvoiceGetCompareInfoResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetCompareInfoResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetCompareInfoResponse result(List<MsPimInvoiceCompareInfoRow> result) {
        this.result = result;
        return this;
    }
}
