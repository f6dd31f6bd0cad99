/*
 * Request that updates a simple collection's ratio and records the system user making the change,
 * along with a userInfo.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsUpdateSimpleCollectionRequest {
    private String ratio;
    private Long sysUserId;
    private String sysUserName;
    /**
     * Unlike the other fields, userInfo has no fluent setter, so it must be set through
     * setUserInfo and cannot be added to a chain.
     */
    private MsUserInfo userInfo;

    public MsUpdateSimpleCollectionRequest ratio(String ratio) {
        this.ratio = ratio;
        return this;
    }

    public MsUpdateSimpleCollectionRequest sysUserId(Long sysUserId) {
        this.sysUserId = sysUserId;
        return this;
    }

    public MsUpdateSimpleCollectionRequest sysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
        return this;
    }
}
