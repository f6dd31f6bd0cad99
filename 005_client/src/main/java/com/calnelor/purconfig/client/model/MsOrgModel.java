/*
 * One organization, with its org id, company id, type and Integer status.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsOrgModel {
    private String orgType;
    private Integer status;
    private Long companyId;
    private Long orgId;
}
