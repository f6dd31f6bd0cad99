/*
 * A root org with its own fields and a list of ChildrenBean nodes; each child holds its own
 * children list, so the tree can nest to any depth.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class UserTree {
    private Long orgId;
    private String orgCode;
    private String orgName;
    private Long tenantId;
    private String orgType;
    private String orgDesc;
    private List<ChildrenBean> children;

    @Data
    public static class ChildrenBean {
        private Long parentId;
        private Long orgId;
        private String orgCode;
        private String orgName;
        private String orgDesc;
        private String orgType;
        private Long tenantId;
        private Long companyId;
        private String taxNum;
        /**
         * Self-reference makes the tree recursive; nothing here limits its depth or requires the
         * list to be non-null.
         */
        private List<ChildrenBean> children;
    }
}
