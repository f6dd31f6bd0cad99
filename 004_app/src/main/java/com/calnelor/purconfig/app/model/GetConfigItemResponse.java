/*
 * Lombok response holding a single GetConfigItem with code and message.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GetConfigItemResponse {
    private Integer code;
    private String message;
    private GetConfigItem result;
}
