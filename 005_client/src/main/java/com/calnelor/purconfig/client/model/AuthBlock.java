/*
 * One auth block row as a list returns it: company, group, tax period, remark and last change,
 * with times kept as text.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class AuthBlock {
    private Long id;
    private Long groupId;
    private Long sysOrgId;
    private Long companyId;
    private String groupName;
    private String taxPeriod;
    private String updateTime;
    private String blockRemark;
    private String companyName;
    private String companyTaxNo;
    private String updateUserName;
}
