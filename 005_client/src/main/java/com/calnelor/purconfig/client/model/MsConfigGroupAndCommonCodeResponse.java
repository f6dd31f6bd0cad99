/*
 * A response carrying field config groups and common codes together. Only code and message have
 * fluent setters that return this; the two lists are set through the Lombok setters.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsConfigGroupAndCommonCodeResponse {
    private Integer code;
    private String message;
    private List<MsFieldConfigGroup> fieldConfigGroups;
    private List<MsCommonCode> commonCodeGroups;

    public MsConfigGroupAndCommonCodeResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsConfigGroupAndCommonCodeResponse message(String message) {
        this.message = message;
        return this;
    }
}
