/*
 * Generic response with a code, a message and an untyped Object result, so a reader must cast
 * result to whatever type it expects. The fluent setters chain.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGeneralResponse {
    private Integer code;
    private String message;
    private Object result;

    public MsGeneralResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGeneralResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGeneralResponse result(Object result) {
        this.result = result;
        return this;
    }
}
