/*
 * Lombok search bean with a groupId and a rule group name.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class SearchRuleGroupRequest {
    private String groupId;
    private String ruleGroupName;
}
