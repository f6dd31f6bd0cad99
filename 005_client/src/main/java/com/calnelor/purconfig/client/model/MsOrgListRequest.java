/*
 * Paged organization list request for a tenant, using page and row.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsOrgListRequest {
    private Integer page;
    private Integer row;
    private Long tenantId;
}
