/*
 * Lombok response holding one MsCustomColumnModel; code and message have fluent setters, result
 * only setResult.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsCustomColumnModel;

import lombok.Data;

@Data
public class GetCustomColumnResponse {
    private Integer code;
    private String message;
    private MsCustomColumnModel result;

    /**
     * Returns this so code and message can be chained after new.
     */
    public GetCustomColumnResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public GetCustomColumnResponse message(String message) {
        this.message = message;
        return this;
    }
}
