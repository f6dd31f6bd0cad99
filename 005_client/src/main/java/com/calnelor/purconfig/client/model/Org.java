/*
 * Flat record of tenant, company and org ids, codes and names, plus a tax number and an org type.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class Org {
    private Long tenantId;
    private String tenantCode;
    private String tenantName;
    private Long companyId;
    private String companyCode;
    private String companyName;
    private String taxNum;
    private Long orgId;
    private String orgType;
}
