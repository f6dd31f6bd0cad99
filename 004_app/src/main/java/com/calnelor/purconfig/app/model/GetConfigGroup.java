/*
 * Lombok bean for one config group as read back, with codes and name, several Integer status and
 * range flags, company and audit fields with string times, and its MsListConfigItem entries.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsListConfigItem;

import java.util.List;

import lombok.Data;

@Data
public class GetConfigGroup {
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
    private List<MsListConfigItem> configItems;
}
