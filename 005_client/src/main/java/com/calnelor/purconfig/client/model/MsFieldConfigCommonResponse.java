/*
 * Response returning a list of MsFieldConfigCommon entries with a code and a message. @Data adds
 * plain accessors, and each fluent setter returns this so the three fields can be set in one
 * chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFieldConfigCommonResponse {
    private Integer code;
    private String message;
    private List<MsFieldConfigCommon> result;

    public MsFieldConfigCommonResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsFieldConfigCommonResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsFieldConfigCommonResponse result(List<MsFieldConfigCommon> result) {
        this.result = result;
        return this;
    }
}
