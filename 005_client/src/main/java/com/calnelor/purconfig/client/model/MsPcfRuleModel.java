/*
 * A rule for a trigger point, tied to a group and a rule group. Its ruleContent is an untyped
 * Object.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsPcfRuleModel {
    private String triggerPoint;
    private Object ruleContent;
    private String groupId;
    private String ruleGroupId;
    private String defaultConfig;
}
