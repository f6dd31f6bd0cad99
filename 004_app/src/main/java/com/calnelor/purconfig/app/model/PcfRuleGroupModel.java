/*
 * Lombok bean for one rule group in which ids and most fields are strings and ruleContent is any
 * Object so arbitrary JSON fits, while updateUserId is a Long and updateTime a Date, unlike the
 * string createTime.
 */
package com.calnelor.purconfig.app.model;

import java.util.Date;

import lombok.Data;

@Data
public class PcfRuleGroupModel {
    private String id;
    private String groupId;
    private String ruleGroupCode;
    private String ruleGroupName;
    private String ruleGroupComment;
    private String ruleGroupStatus;
    private String ruleGroupType;
    private String ruleGroupPriority;
    private String triggerPoint;
    private String defaultConfig;
    private Object ruleContent;
    private String createTime;
    private String createUserName;
    private String createUserId;
    private Long updateUserId;
    private String updateUserName;
    private Date updateTime;
}
