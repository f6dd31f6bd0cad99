/*
 * Lombok response that collects SysOrgDetail entries.
 */
package com.calnelor.purconfig.app.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetSysOrgListResponse {
    private Integer code;
    private String message;
    private List<SysOrgDetail> result;

    /**
     * Creates the list on first use, so result stays null until an item is added; returns this for
     * chaining.
     */
    public GetSysOrgListResponse addResultItem(SysOrgDetail resultItem) {
        if (this.result == null) {
            this.result = new ArrayList<>();
        }
        this.result.add(resultItem);
        return this;
    }
}
