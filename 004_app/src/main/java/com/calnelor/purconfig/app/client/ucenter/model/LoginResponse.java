/*
 * Lombok bean holding a numeric code, a message and a single string payload.
 */
package com.calnelor.purconfig.app.client.ucenter.model;

import lombok.Data;

@Data
public class LoginResponse {
    private Integer code;
    private String message;
    private String data;
}
