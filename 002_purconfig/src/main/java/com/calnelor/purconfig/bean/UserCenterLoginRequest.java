/*
 * Immutable pair of client id and secret that the Gson encoder turns into the JSON body of the
 * user-center login call.
 */
package com.calnelor.purconfig.bean;

public class UserCenterLoginRequest {
    private final String clientId;

    public String getClientId() {
        return this.clientId;
    }

    public String getSecret() {
        return this.secret;
    }

    private final String secret;

    public UserCenterLoginRequest(String clientId, String secret) {
        this.clientId = clientId;
        this.secret = secret;
    }
}
