/*
 * A response with a code, a message and a user's custom filter list. The fluent code, message and
 * result setters return this, so a response can be built in one chain beside the Lombok setters.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsCustomFilterResponse {
    private Integer code;
    private String message;
    private List<MsCustomFilter> result;

    public MsCustomFilterResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsCustomFilterResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsCustomFilterResponse result(List<MsCustomFilter> result) {
        this.result = result;
        return this;
    }
}
