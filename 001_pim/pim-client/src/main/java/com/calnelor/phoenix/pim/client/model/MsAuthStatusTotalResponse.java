/*
 * Envelope for authStatusTotal that holds a code, a message and a list of MsAuthStatusTotalInfo,
 * with Lombok @Data generating the ordinary accessors.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsAuthStatusTotalResponse {
    private Integer code;
    private String message;
    private List<MsAuthStatusTotalInfo> result;

    /**
     * These fluent setters return this, so a reply can be built as new
     * MsAuthStatusTotalResponse().code(c).message(m).result(list).
     */
    public MsAuthStatusTotalResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsAuthStatusTotalResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsAuthStatusTotalResponse result(List<MsAuthStatusTotalInfo> result) {
        this.result = result;
        return this;
    }
}
