/*
 * Envelope for getDetailList holding a list of MsDetailRow. The code, message and result methods
 * each set one field and return this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDetailListResponse {
    private Integer code;
    private String message;
    private List<MsDetailRow> result;

    public MsDetailListResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsDetailListResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsDetailListResponse result(List<MsDetailRow> result) {
        this.result = result;
        return this;
    }
}
