/*
 * Envelope for getTaxNoQuota whose result is a plain list of strings. The code, message and result
 * methods each set their field and return this, so a reply can be built in one chain.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetTaxNoQuotaResponse {
    private Integer code;
    private String message;
    private List<String> result;

    public MsGetTaxNoQuotaResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGetTaxNoQuotaResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGetTaxNoQuotaResponse result(List<String> result) {
        this.result = result;
        return this;
    }
}
