/*
 * Request that picks a config group by its id for the given user.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetConfigGroupRequest {
    private MsUserInfo userInfo;
    private Long configGroupId;
}
