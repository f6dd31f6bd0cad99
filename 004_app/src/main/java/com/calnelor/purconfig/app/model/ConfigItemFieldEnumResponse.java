/*
 * Lombok response whose result lists value and text pairs, plus code and message.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class ConfigItemFieldEnumResponse {
    private List<ConfigItemFieldEnumResponseResult> result;
    private Integer code;
    private String message;
}
