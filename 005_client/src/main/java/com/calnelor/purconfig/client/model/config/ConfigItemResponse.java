/*
 * Reply with code, message and one ConfigitemBean result.
 */
package com.calnelor.purconfig.client.model.config;

import lombok.Data;

@Data
public class ConfigItemResponse {
    private Integer code;
    private ConfigitemBean result;
    private String message;
}
