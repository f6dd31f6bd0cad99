/*
 * Request body naming a tenant and a list of user ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class UserRequest {
    private Long tenantId;
    private List<Long> userIds;
}
