/*
 * Declares a Feign contract whose login call POSTs a JSON-encoded LoginRequest to
 * /api/client/login and decodes the JSON reply into a LoginResponse.
 */
package com.calnelor.purconfig.app.client.ucenter.constract;

import com.calnelor.purconfig.app.client.ucenter.model.LoginRequest;
import com.calnelor.purconfig.app.client.ucenter.model.LoginResponse;
import com.calnelor.purconfig.app.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

/**
 * Extending the marker interface lets ApiClient.buildClient accept this interface.
 */
public interface AccessClient extends ApiClient.Api{
    @RequestLine("POST /api/client/login")
    @Headers({"Content-type: application/json", "Accept: application/json",
            "X-Caller-AppName: phoenix-purchaser-invoice-mngt-app"})
    LoginResponse login(LoginRequest request);
}
