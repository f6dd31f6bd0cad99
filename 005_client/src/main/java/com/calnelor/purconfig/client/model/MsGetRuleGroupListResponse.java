/*
 * Response holding a list of MsPcfRuleGroupSimpleModel entries. It has only the @Data accessors.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetRuleGroupListResponse {
    private Integer code;
    private String message;
    private List<MsPcfRuleGroupSimpleModel> result;
}
