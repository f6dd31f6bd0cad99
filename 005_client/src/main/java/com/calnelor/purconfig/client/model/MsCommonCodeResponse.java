/*
 * A response holding a code, a message and a list of common codes. Beside the Lombok setters, the
 * fluent code, message and result methods each set their field and return this, so a response can
 * be built in one chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsCommonCodeResponse {
    private Integer code;
    private String message;
    private List<MsCommonCode> result;

    public MsCommonCodeResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsCommonCodeResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsCommonCodeResponse result(List<MsCommonCode> result) {
        this.result = result;
        return this;
    }
}
