/*
 * Response envelope whose result is a Long count. Each fluent method sets one field and returns
 * this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetCountResponse {
    private Integer code;
    private String message;
    private Long result;

    public MsPimInvoiceGetCountResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceGetCountResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceGetCountResponse result(Long result) {
        this.result = result;
        return this;
    }
}
