/*
 * Declares a Feign GET that pages through the active (status=1) users of one tenant, with the page
 * number and page size chosen by the caller. UserRequest carries no @Param, so Feign does not
 * place it in the URL.
 */
package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.client.model.User;
import com.calnelor.purconfig.client.model.UserRequest;
import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.UserCenterResponse;
import com.calnelor.purconfig.ucenter.model.UserCenterResult;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Component;

@Component
public interface UsersClient extends ApiClient.Api {
    /**
     * 用户列表查询
     */
    @RequestLine(value = "GET /api/{tenantId}/v2/users?status=1&page={page}&row={row}")
    @Headers({"Accept: application/json"})
    UserCenterResponse<UserCenterResult<User>> users(@Param("tenantId") Long tenantId, @Param("page") Integer page, @Param("row") Integer row, UserRequest request);
}
