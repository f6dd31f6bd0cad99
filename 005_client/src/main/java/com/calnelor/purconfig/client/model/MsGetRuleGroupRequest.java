/*
 * Rule group query in which every field is a string, including the id, the status and
 * defaultConfig.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetRuleGroupRequest {
    private String id;
    private String groupId;
    private String ruleGroupCode;
    private String ruleGroupName;
    private String triggerPoint;
    private String defaultConfig;
    private String ruleGroupStatus;
}
