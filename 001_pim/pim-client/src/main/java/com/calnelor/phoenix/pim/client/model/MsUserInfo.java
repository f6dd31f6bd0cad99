/*
 * The acting user: group id, user id and name, and a list of organization ids.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsUserInfo {
    private Long groupId;
    private Long sysUserId;
    private String sysUserName;
    private List<Long> orgIds;
}
