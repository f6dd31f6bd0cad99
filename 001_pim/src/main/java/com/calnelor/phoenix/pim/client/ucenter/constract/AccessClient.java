/*
 * Uses plain Feign annotations through ApiClient.Api instead of a Spring FeignClient. Paths and
 * headers are fixed per method, and the service location comes from however ApiClient builds it.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MsLoginRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

public interface AccessClient extends ApiClient.Api {

    /**
     * 登录接口: the token comes back as data.
     */
    @RequestLine("POST /api/client/login")
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: phoenix-pim-service"})
    MsResponse login(MsLoginRequest request);
}
