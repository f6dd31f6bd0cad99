/*
 * Response that returns MsQuotaTotalDetail rows, which are built up one at a time through
 * addResultItem.
 */
package com.calnelor.purconfig.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsQuotaTabResponse {
    private List<MsQuotaTotalDetail> result;
    private Integer code;
    private String message;

    public MsQuotaTabResponse addResultItem(MsQuotaTotalDetail item) {
        // The list is created on the first add, so an empty response needs no setup before
        // appending.
        if (this.result == null) {
            this.result = new ArrayList<>();
        }
        this.result.add(item);
        return this;
    }
}
