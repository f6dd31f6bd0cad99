/*
 * Lombok request bean carrying only a configGroupId.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetConfigGroupRequest {
    private Long configGroupId;
}
