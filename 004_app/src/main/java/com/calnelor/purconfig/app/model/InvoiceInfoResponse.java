/*
 * Lombok response holding one InvoiceInfoObj, with fluent setters for all three fields.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class InvoiceInfoResponse {
    private Integer code;
    private String message;
    private InvoiceInfoObj result;

    /**
     * Each fluent setter returns this, so code, message and result chain after new.
     */
    public InvoiceInfoResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public InvoiceInfoResponse message(String message) {
        this.message = message;
        return this;
    }

    public InvoiceInfoResponse result(InvoiceInfoObj result) {
        this.result = result;
        return this;
    }
}
