/*
 * Declares a login call sent as a JSON POST to /api/client/login. It has no @FeignClient
 * annotation and uses Feign's own RequestLine contract, so it is meant to be built through
 * ApiClient.
 */
package com.calnelor.purconfig.client.middle;

import com.calnelor.purconfig.client.middle.model.MsLoginRequest;
import com.calnelor.purconfig.client.middle.model.MsResponse;
import com.calnelor.purconfig.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

public interface AccessClient extends ApiClient.Api {

    /**
     * 登录接口
     */
    @RequestLine("POST /api/client/login")
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: phoenix-invoice-verify-service"})
    MsResponse login(MsLoginRequest request);
}
