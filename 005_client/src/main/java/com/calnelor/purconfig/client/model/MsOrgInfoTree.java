/*
 * Recursive organization node. Each node holds its ids, tax number, name and type, plus a list of
 * child MsOrgInfoTree nodes.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsOrgInfoTree {
    private String orgStructId;
    private List<MsOrgInfoTree> subOrgInfoTrees;
    private String companyId;
    private String taxNum;
    private String orgName;
    private String orgType;
}
