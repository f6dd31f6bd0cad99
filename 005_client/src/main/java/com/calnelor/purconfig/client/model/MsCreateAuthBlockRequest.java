/*
 * The creator and the target group for creating an auth block.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsCreateAuthBlockRequest {
    private Long createUserId;
    private String createUserName;
    private Long groupId;
    private String groupName;
}
