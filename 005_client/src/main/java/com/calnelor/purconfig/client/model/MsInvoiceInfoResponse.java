/*
 * Response holding one MsInvoiceInfoObj of import counts and invoices, along with a code and a
 * message. Its fluent setters chain.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsInvoiceInfoResponse {
    private Integer code;
    private String message;
    private MsInvoiceInfoObj result;

    public MsInvoiceInfoResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsInvoiceInfoResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsInvoiceInfoResponse result(MsInvoiceInfoObj result) {
        this.result = result;
        return this;
    }
}
