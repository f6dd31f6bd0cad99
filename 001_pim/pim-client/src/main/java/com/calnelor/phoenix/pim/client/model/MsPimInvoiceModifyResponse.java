package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

/**
 * Holds a code, a message and a text result. Each fluent setter assigns one field and returns
 * this, so a reply can be built in one chained expression beside the Lombok setters.
 */
@Data
public class MsPimInvoiceModifyResponse {
    private Integer code;
    private String message;
    private String result;

    public MsPimInvoiceModifyResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceModifyResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceModifyResponse result(String result) {
        this.result = result;
        return this;
    }
}
