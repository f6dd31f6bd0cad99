/*
 * Paged query over simple collection entries that filters by company name, ratio and period, using
 * pageIndex and pageRowCount.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListSimpleCollectionRequest {
    private MsUserInfo userInfo;
    private String companyName;
    private String ratio;
    private String period;
    private Integer pageIndex;
    private Integer pageRowCount;

    public MsListSimpleCollectionRequest userInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}
