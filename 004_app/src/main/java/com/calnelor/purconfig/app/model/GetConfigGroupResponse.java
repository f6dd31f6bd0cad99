/*
 * Lombok response holding a single GetConfigGroup rather than a list.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetConfigGroupResponse {
    private Integer code;
    private String message;
    private GetConfigGroup result;
}
