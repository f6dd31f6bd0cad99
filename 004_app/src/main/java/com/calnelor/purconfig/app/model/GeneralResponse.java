/*
 * Lombok response whose result may be any Object, with fluent setters that return this for
 * chaining.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GeneralResponse {
    private Integer code;
    private String message;
    private Object result;

    /**
     * These sit beside Lombok's void setters, so both styles write the same fields.
     */
    public GeneralResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public GeneralResponse message(String message) {
        this.message = message;
        return this;
    }

    public GeneralResponse result(Object result) {
        this.result = result;
        return this;
    }
}
