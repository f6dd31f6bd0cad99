/*
 * Envelope whose result is a single String rather than a list. The fluent code, message and result
 * methods each return this for chaining.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsCustomsPageResponse {
    private Integer code;
    private String message;
    private String result;

    public MsCustomsPageResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsCustomsPageResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsCustomsPageResponse result(String result) {
        this.result = result;
        return this;
    }
}
