/*
 * Response returning a list of MsFilterGroup entries with a code and a message. The fluent setters
 * return this, so all three fields can be set in one chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFilterGroupResponse {
    private Integer code;
    private String message;
    private List<MsFilterGroup> result;

    public MsFilterGroupResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsFilterGroupResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsFilterGroupResponse result(List<MsFilterGroup> result) {
        this.result = result;
        return this;
    }
}
