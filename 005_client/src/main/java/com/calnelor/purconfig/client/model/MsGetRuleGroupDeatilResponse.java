/*
 * Response holding one MsPcfRuleGroupDetailModel. It has only the @Data accessors and no fluent
 * setters.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetRuleGroupDeatilResponse {
    private Integer code;
    private String message;
    private MsPcfRuleGroupDetailModel result;
}
