/*
 * Response holding one MsInvoiceFilterObj together with a code and a message. The fluent setters
 * return this, so all three fields can be set in one chain.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsInvoiceFilterResponse {
    private Integer code;
    private String message;
    private MsInvoiceFilterObj result;

    public MsInvoiceFilterResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsInvoiceFilterResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsInvoiceFilterResponse result(MsInvoiceFilterObj result) {
        this.result = result;
        return this;
    }
}
