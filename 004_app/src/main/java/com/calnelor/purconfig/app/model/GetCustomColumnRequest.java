/*
 * Lombok request bean carrying only a moduleNo string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetCustomColumnRequest {
    private String moduleNo;
}
