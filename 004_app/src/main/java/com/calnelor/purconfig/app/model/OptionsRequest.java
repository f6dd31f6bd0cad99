/*
 * Lombok request bean carrying only a functionCode string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class OptionsRequest {
    private String functionCode;
}
