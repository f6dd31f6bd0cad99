/*
 * One choice of a field: its value and its text.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsConfigItemFieldEnumResponseResult {
    private String value;
    private String text;
}
