/*
 * Lombok response for FieldConfigGroup lists, with fluent setters for all three fields.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class FieldConfigGroupResponse {
    private Integer code;
    private String message;
    private List<FieldConfigGroup> result;

    /**
     * Each fluent setter returns this, so new
     * FieldConfigGroupResponse().code(c).message(m).result(list) builds a reply in one expression.
     */
    public FieldConfigGroupResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public FieldConfigGroupResponse message(String message) {
        this.message = message;
        return this;
    }

    public FieldConfigGroupResponse result(List<FieldConfigGroup> result) {
        this.result = result;
        return this;
    }
}
