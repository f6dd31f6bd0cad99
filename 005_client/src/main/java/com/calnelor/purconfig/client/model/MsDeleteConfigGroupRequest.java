/*
 * The config group ids to delete and the user asking.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDeleteConfigGroupRequest {
    private MsUserInfo userInfo;
    private List<Long> configGroupIds;
}
