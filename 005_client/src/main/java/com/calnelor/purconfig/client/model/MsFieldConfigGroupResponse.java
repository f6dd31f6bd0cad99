/*
 * Response returning a list of MsFieldConfigGroup entries with a code and a message. @Data
 * supplies the accessors, and the fluent setters below return this so a reply can be built in a
 * single chained call.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFieldConfigGroupResponse {
    private Integer code;
    private String message;
    private List<MsFieldConfigGroup> result;

    public MsFieldConfigGroupResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsFieldConfigGroupResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsFieldConfigGroupResponse result(List<MsFieldConfigGroup> result) {
        this.result = result;
        return this;
    }
}
