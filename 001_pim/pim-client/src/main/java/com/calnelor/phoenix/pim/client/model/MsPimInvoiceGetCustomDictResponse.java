/*
 * Response envelope carrying a code, a message and the dictionary rows that match the requested
 * field names. Each fluent method sets one field and returns this, so a reply can be built in one
 * chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceGetCustomDictResponse {
    private Integer code;
    private String message;
    private List<MsPimInvoiceCustomDictRow> result;

    public MsPimInvoiceGetCustomDictResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetCustomDictResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetCustomDictResponse result(List<MsPimInvoiceCustomDictRow> result) {
        this.result = result;
        return this;
    }
}
