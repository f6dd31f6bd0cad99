/*
 * Response that returns MsListAuthQuota rows, which are built up one at a time through
 * addResultItem.
 */
package com.calnelor.purconfig.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsListAuthQuotaResponse {
    private List<MsListAuthQuota> result;
    private Integer code;
    private String message;

    public MsListAuthQuotaResponse addResultItem(MsListAuthQuota item) {
        // The list is created lazily on the first add, so callers can append without calling
        // setResult first.
        if (this.result == null) {
            this.result = new ArrayList<>();
        }
        this.result.add(item);
        return this;
    }
}
