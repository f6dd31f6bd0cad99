/*
 * Declares Feign user lookups: one by username and one by numeric id that returns user and
 * organization info. Both send JSON headers and name the calling application in X-Caller-AppName.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MsUserOrgInfoResponse;
import com.calnelor.phoenix.pim.client.ucenter.model.MsUserResponse;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface UserClient  extends ApiClient.Api{

    /**
     * The username goes into the query string, not the path, and no request body is sent.
     */
    @RequestLine("GET /api/global/v2/users/info?username={username}")
    @Headers({"Content-type: application/json", "Accept: application/json",
            "X-Caller-AppName: phoenix-invoice-mngt-service"})
    MsUserResponse getUserInfo(@Param("username") String username);


    /**
     * Ucenter获取指定用户详情
     * @param userId
     * @return
     */
    @RequestLine("GET /api/global/v2/users/{userId}?extraInfo=24")
    @Headers({"Content-type: application/json", "Accept: application/json",
            "X-Caller-AppName: phoenix-invoice-mngt-service"})
    MsUserOrgInfoResponse getOrgInfo(@Param("userId") Long userId);

}
