/*
 * Paged response carrying one page of MsListConfigGroup rows along with a code, a message and a
 * total. Every field has a fluent setter that returns this, so a caller can set the page and the
 * total in a single chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListConfigGroupResponse {
    private Integer code;
    private String message;
    private List<MsListConfigGroup> result;
    /**
     * The total is set on its own, and nothing here ties it to the size of result.
     */
    private Integer total;

    public MsListConfigGroupResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsListConfigGroupResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsListConfigGroupResponse result(List<MsListConfigGroup> result) {
        this.result = result;
        return this;
    }

    public MsListConfigGroupResponse total(Integer total) {
        this.total = total;
        return this;
    }
}
