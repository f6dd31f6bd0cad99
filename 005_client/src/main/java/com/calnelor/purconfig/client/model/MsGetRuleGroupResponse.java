/*
 * Response holding a list of MsPcfRuleGroupModel entries. It has only the @Data accessors.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetRuleGroupResponse {
    private Integer code;
    private String message;
    private List<MsPcfRuleGroupModel> result;
}
