// Stand-in for the maker's xplatsecurity library (not available): the session user of the older auth stack.
package com.calnelor.xplatsecurity.domain;

import lombok.Data;

@Data
public class UserSessionInfo {
    private Long sysUserId;
    private String sysUserName;
    private Long groupId;
    private String groupName;
    private String groupCode;
}
