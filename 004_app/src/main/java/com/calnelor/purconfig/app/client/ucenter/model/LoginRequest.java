/*
 * Lombok bean whose all-args constructor takes clientId first, then secret.
 */
package com.calnelor.purconfig.app.client.ucenter.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LoginRequest {
    private String clientId;
    private String secret;
}
