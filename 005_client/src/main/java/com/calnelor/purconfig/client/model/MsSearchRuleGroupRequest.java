/*
 * Request that searches rule groups by group id and rule group name.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsSearchRuleGroupRequest {
    private String groupId;
    private String ruleGroupName;
}
