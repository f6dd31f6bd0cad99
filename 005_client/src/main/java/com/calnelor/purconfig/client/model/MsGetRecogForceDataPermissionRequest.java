/*
 * Request carrying only a group id, held as a string.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetRecogForceDataPermissionRequest {
    private String groupId;
}
