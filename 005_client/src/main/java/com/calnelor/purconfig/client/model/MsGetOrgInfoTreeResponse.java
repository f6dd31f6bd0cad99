/*
 * Response whose result is the root MsOrgInfoTree node, with child nodes nested inside it. It also
 * carries a code and a message, and its fluent setters chain.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetOrgInfoTreeResponse {
    private Integer code;
    private String message;
    private MsOrgInfoTree result;

    public MsGetOrgInfoTreeResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGetOrgInfoTreeResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGetOrgInfoTreeResponse result(MsOrgInfoTree result) {
        this.result = result;
        return this;
    }
}
