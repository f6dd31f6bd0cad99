/*
 * Mutable record of a group id, a user id and name, and a list of org ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsUserInfo {
    private Long groupId;
    private Long sysUserId;
    private String sysUserName;
    private List<Long> orgIds;

    public MsUserInfo groupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public MsUserInfo sysUserId(Long sysUserId) {
        this.sysUserId = sysUserId;
        return this;
    }

    public MsUserInfo sysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
        return this;
    }

    public MsUserInfo orgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
        return this;
    }
}
