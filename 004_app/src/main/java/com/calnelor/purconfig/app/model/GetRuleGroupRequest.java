/*
 * Lombok request with rule group filters in which every field, id and status included, is a
 * string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetRuleGroupRequest {
    private String id;
    private String groupId;
    private String ruleGroupCode;
    private String ruleGroupName;
    private String triggerPoint;
    private String defaultConfig;
    private String ruleGroupStatus;
}
