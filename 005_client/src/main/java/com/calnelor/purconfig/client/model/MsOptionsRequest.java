/*
 * Request carrying a function code and a tenant id.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsOptionsRequest {
    private String functionCode;
    private Long tenantId;
}
