/*
 * Response holding a single MsGetConfigGroup, which is the listed group fields plus its config
 * items, along with a code and a message. The fluent setters return this so the reply can be built
 * in one chain.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetConfigGroupResponse {
    private Integer code;
    private String message;
    private MsGetConfigGroup result;

    public MsGetConfigGroupResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGetConfigGroupResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGetConfigGroupResponse result(MsGetConfigGroup result) {
        this.result = result;
        return this;
    }
}
