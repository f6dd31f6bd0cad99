/*
 * One organization node; children nests further OrgTreeBean nodes, so a whole tree is held in one
 * object.
 */
package com.calnelor.purconfig.client.middle.model;

import java.util.List;

import lombok.Data;

/**
 * 组织树节点
 */
@Data
public class OrgTreeBean {

    private Long orgId;

    private String orgName;

    private String orgType;

    private Long companyId;

    private String taxNum;

    private List<OrgTreeBean> children;
}
