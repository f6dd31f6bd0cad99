/*
 * Request that selects rule content by group id, rule group code, trigger point and trigger
 * service, limited to a list of internal organization ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetRuleContentDataByServiceRequest {
    private String groupId;
    private String ruleGroupCode;
    private String triggerPoint;
    private String triggerService;
    private List<String> internalOrgId;
}
