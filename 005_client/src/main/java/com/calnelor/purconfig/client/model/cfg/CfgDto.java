/*
 * Holds a name, an op string and an untyped value.
 */
package com.calnelor.purconfig.client.model.cfg;

import lombok.Data;

@Data
public class CfgDto {
    private String name;
    private String op;
    private Object value;
}
