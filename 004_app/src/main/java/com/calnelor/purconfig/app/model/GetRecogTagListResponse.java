/*
 * Lombok response with a list of strings and fluent code and message setters.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class GetRecogTagListResponse {
    private Integer code;
    private String message;
    private List<String> result;

    /**
     * Returns this; the result list is set separately through setResult.
     */
    public GetRecogTagListResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public GetRecogTagListResponse message(String message) {
        this.message = message;
        return this;
    }
}
