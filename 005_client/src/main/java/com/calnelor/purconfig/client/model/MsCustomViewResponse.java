/*
 * A response with a code, a message and a user's custom view list. The fluent code, message and
 * result setters return this, so the three can be set in one chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsCustomViewResponse {
    private Integer code;
    private String message;
    private List<MsCustomView> result;

    public MsCustomViewResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsCustomViewResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsCustomViewResponse result(List<MsCustomView> result) {
        this.result = result;
        return this;
    }
}
