package com.calnelor.phoenix.pim.client.ucenter.model;

import java.util.List;
import lombok.Data;

/**
 * A user's organisations: the ones the user belongs to and the companies above them.
 */
@Data
public class MsUserOrgInfoResponse {
    private Integer code;
    private String message;
    private Result result;

    @Data
    public static class Result {
        private List<OrgInfoBean> currentOrgs;
        private List<CompanyBean> parentCompanies;

        @Data
        public static class OrgInfoBean {
            private Long orgId;
            private String orgName;
        }

        @Data
        public static class CompanyBean {
            private Long orgId;
            private String orgName;
        }
    }
}
