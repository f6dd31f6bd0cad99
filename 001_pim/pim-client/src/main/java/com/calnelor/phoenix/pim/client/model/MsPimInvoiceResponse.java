/*
 * Generic single-invoice response with a code, a message and a text result. The fluent setters
 * return this, so a reply can be built in one chained expression.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceResponse {
    private Integer code;
    private String message;
    private String result;

    public MsPimInvoiceResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceResponse result(String result) {
        this.result = result;
        return this;
    }
}
