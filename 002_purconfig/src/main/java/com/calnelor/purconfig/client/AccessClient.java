/*
 * Feign declaration of the user-center login endpoint. The token interceptor calls it to get the
 * token that it adds to requests on the organization and company clients.
 */
package com.calnelor.purconfig.client;

import com.calnelor.purconfig.bean.UserCenterLoginRequest;
import com.calnelor.purconfig.bean.UserCenterLoginResponse;
import com.calnelor.purconfig.config.ApiClient;

import feign.Headers;
import feign.RequestLine;

public interface AccessClient extends ApiClient.Api {

    /**
     * 登入用户中心
     * @param loginRequest 登录请求
     * @return 登录结果
     */
    @RequestLine("POST /api/client/login")
    @Headers({"Content-type: application/json", "Accept: application/json","X-Caller-AppName: phoenix-invoice-verify-service" })
    UserCenterLoginResponse login(UserCenterLoginRequest loginRequest);
}
