/*
 * Request carrying a resource type together with a user id and a user name.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFilterGroupRequest {
    private Integer resourceType;
    private Long userId;
    private String userName;
}
