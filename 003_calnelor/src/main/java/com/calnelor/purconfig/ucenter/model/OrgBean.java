/*
 * Lombok @Data bean for one organization record returned by the user center, carrying its company
 * and tenant details.
 */
package com.calnelor.purconfig.ucenter.model;

import lombok.Data;

@Data
public class OrgBean {
    private Long orgId;
    private String orgCode;
    private String orgName;
    private Long tenantId;
    private Long companyId;
    private String orgType;
    private String taxNum;
    private String companyCode;
    private String companyName;
    private String tenantName;
    private String tenantCode;
}
