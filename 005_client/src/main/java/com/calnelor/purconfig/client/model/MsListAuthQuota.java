/*
 * One row of a quota listing. It names the group and the company (with the company's tax number
 * and system org id) and gives the quota month and the quota as strings. It also holds an Integer
 * status, plus the creator and last updater with the update time as a string.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListAuthQuota {
    private Long id;
    private Long groupId;
    private String groupName;
    private Long sysOrgId;
    private Long companyId;
    private String companyName;
    private String companyTaxNo;
    private String quotaMonth;
    private String quota;
    private Integer status;
    private Long createUserId;
    private String createUserName;
    private Long updateUserId;
    private String updateUserName;
    private String updateTime;
}
