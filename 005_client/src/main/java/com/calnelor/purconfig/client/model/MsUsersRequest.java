/*
 * Request body carrying only a tenant id.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsUsersRequest {
    private Long tenantId;
}
