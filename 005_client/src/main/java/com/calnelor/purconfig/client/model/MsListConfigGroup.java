/*
 * One config group row: its id, code and name, purchaser name, company id, Integer edit, status,
 * range and default flags, and the creator and updater with their times held as strings.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListConfigGroup {
    private Long id;
    private String configGroupCode;
    private String configGroupName;
    private String purchaserName;
    private Integer editFlag;
    private Integer configGroupStatus;
    private Integer configGroupRange;
    private Long companyId;
    private Integer defaultConfigFlag;
    private Long createUserId;
    private String createUserName;
    private String createTime;
    private Long updateUserId;
    private String updateUserName;
    private String updateTime;
}
