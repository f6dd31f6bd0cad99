/*
 * Response that returns MsFindAuthQuotaDetail rows, which are built up one at a time through
 * addResultItem.
 */
package com.calnelor.purconfig.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsFindAuthQuotaResponse {
    private Integer code;
    private String message;
    private List<MsFindAuthQuotaDetail> result;

    public MsFindAuthQuotaResponse addResultItem(MsFindAuthQuotaDetail item) {
        // The list is created on the first add, so a new response needs no setResult call before
        // items are appended.
        if (this.result == null) {
            this.result = new ArrayList<>();
        }
        this.result.add(item);
        return this;
    }
}
