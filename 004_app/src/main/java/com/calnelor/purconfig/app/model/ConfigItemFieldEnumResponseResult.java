/*
 * Lombok bean holding one value string and its display text.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ConfigItemFieldEnumResponseResult {
    private String value;
    private String text;
}
