/*
 * Lombok request with a groupId and a ruleGroupCode, both strings.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetRuleGroupByDistinctNameRequest {
    private String groupId;
    private String ruleGroupCode;
}
