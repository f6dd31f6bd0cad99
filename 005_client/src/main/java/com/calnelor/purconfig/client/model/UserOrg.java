/*
 * Groups three OrgBean lists (all orgs, parent orgs, companies) with a flat list of org ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class UserOrg {
    private List<OrgBean> allOrgs;
    private List<OrgBean> parentOrgs;
    private List<Long> allOrgIdList;
    private List<OrgBean> companies;

    /**
     * An OrgBean points to its parent through parentId and to a company through companyId, taxNum
     * and companyName.
     */
    @Data
    public static class OrgBean {
        private Long orgId;
        private String orgCode;
        private String orgName;
        private Long tenantId;
        private String orgType;
        private String orgDesc;
        private Long parentId;
        private Long companyId;
        private String taxNum;
        private String companyName;
    }
}
