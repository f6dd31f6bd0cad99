/*
 * Envelope for authSummaryByExample holding a list of MsAuthSummaryInfo. The code, message and
 * result methods each set their field and return this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsAuthSummaryResponse {
    private Integer code;
    private String message;
    private List<MsAuthSummaryInfo> result;

    public MsAuthSummaryResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsAuthSummaryResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsAuthSummaryResponse result(List<MsAuthSummaryInfo> result) {
        this.result = result;
        return this;
    }
}
