// Stand-in for the maker's ucenter-external service client SDK (not available): one organisation.
package com.calnelor.ucenter.external.client.model;

import lombok.Data;

@Data
public class OrgModel {
    private Long orgStructId;
    private String orgCode;
    private String orgName;
    private String orgType;
    private Long companyId;
    private String taxNum;
}
