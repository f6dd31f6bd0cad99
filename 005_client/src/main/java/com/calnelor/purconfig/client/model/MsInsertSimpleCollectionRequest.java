/*
 * Request that adds a simple collection entry, made up of a ratio and a period for a company, for
 * the given user.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsInsertSimpleCollectionRequest {
    private String ratio;
    private Long companyId;
    private String period;
    private MsUserInfo userInfo;

    public MsInsertSimpleCollectionRequest userInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}
