/*
 * Response holding a single MsCustomColumnModel together with a code and a message. The chainable
 * setters return this, so the reply can be assembled in one expression.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetCustomColumnResponse {
    private Integer code;
    private String message;
    private MsCustomColumnModel result;

    public MsGetCustomColumnResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGetCustomColumnResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGetCustomColumnResponse result(MsCustomColumnModel result) {
        this.result = result;
        return this;
    }
}
