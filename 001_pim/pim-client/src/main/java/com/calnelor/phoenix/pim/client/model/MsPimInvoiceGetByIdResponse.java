/*
 * Response envelope carrying a code, a message and a single invoice row. Each fluent method sets
 * one field and returns this.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetByIdResponse {
    private Integer code;
    private String message;
    private MsPimInvoiceRow result;

    public MsPimInvoiceGetByIdResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetByIdResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetByIdResponse result(MsPimInvoiceRow result) {
        this.result = result;
        return this;
    }
}
