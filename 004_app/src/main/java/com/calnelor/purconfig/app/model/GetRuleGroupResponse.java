/*
 * Lombok response with code, message and a PcfRuleGroupModel list.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class GetRuleGroupResponse {
    private Integer code;
    private String message;
    private List<PcfRuleGroupModel> result;
}
