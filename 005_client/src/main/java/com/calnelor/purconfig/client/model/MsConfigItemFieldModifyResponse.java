/*
 * A response listing the parameter rules of a config item field, with code and message.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsConfigItemFieldModifyResponse {
    private List<MsConfigItemFieldModifyResponseResult> result;
    private Integer code;
    private String message;
}
