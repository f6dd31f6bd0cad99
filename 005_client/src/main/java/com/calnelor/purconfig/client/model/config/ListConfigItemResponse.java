/*
 * Reply with code, message and ConfigitemBean values keyed by string.
 */
package com.calnelor.purconfig.client.model.config;

import java.util.Map;
import lombok.Data;

@Data
public class ListConfigItemResponse {
    private Integer code;
    private String message;
    private Map<String,ConfigitemBean> result;
}
