/*
 * Feign declaration of the paged user query. The tenant id goes into the path, and page, row and a
 * fixed status=1 go into the query string. The criteria object has no annotation, so Feign encodes
 * it as the request body. UserCenterService calls this repeatedly, one page at a time, until the
 * result reports the last page.
 */
package com.calnelor.purconfig.client;

import com.calnelor.purconfig.bean.UserCenterResponse;
import com.calnelor.purconfig.bean.UserCenterResult;
import com.calnelor.purconfig.client.model.MsUsersModel;
import com.calnelor.purconfig.client.model.MsUsersRequest;
import com.calnelor.purconfig.config.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Component;

@Component
public interface UsersClient extends ApiClient.Api {



    /**
     * 分页获取用户中心启用状态的用户信息
     * @param tenantId 租户id
     * @param page 页码
     * @param row 条数
     * @param msUsersRequest 查询条件
     * @return 用户信息分页结果
     */
    @RequestLine("GET /api/{tenantId}/v2/users?status=1&page={page}&row={row}")
    @Headers("Accept: application/json")
    UserCenterResponse<UserCenterResult<MsUsersModel>> users(@Param("tenantId") Long tenantId,
                                                             @Param("page") Integer page,
                                                             @Param("row") Integer row,
                                                             MsUsersRequest msUsersRequest);

}
