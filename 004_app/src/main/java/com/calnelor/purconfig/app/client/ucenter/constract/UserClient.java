/*
 * Declares a Feign contract that fetches one user's organisation data by id and decodes it into a
 * UserOrgInfoResponse.
 */
package com.calnelor.purconfig.app.client.ucenter.constract;

import com.calnelor.purconfig.app.client.ucenter.model.UserOrgInfoResponse;
import com.calnelor.purconfig.app.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface UserClient extends ApiClient.Api{
    /**
     * The userId argument fills {userId} in the path, while the extraInfo query value is the same
     * on every call.
     */
    @RequestLine("GET /api/global/v2/users/{userId}?extraInfo=24")
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: phoenix-purconfig-app"})
    UserOrgInfoResponse getOrgInfo(@Param("userId") Long userId);
}
