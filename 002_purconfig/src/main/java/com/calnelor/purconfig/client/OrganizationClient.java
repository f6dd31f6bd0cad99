/*
 * Feign declaration of user-center organization queries: a paged list scoped by a tenant id in the
 * path, and that tenant's organization tree with status fixed to 1 in the query string. The list's
 * criteria object has no Feign annotation, so the default contract encodes it as the body. The
 * tree call sends only the tenant id.
 */
package com.calnelor.purconfig.client;

import com.calnelor.purconfig.bean.TenantTree;
import com.calnelor.purconfig.bean.UserCenterResponse;
import com.calnelor.purconfig.bean.UserCenterResult;
import com.calnelor.purconfig.client.model.MsOrgListRequest;
import com.calnelor.purconfig.client.model.MsOrgModel;
import com.calnelor.purconfig.config.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

@Component
public interface OrganizationClient extends ApiClient.Api {

    /**
     * 获取用户中心组织信息列表
     * GET /api/{tenantId}/v2/orgs
     * @param tenantId 租户id
     * @param request MsOrgListRequest
     * @return UserCenterResponse
     */
    @RequestLine("GET /api/{tenantId}/v2/orgs")
    @Headers("Accept: application/json")
    UserCenterResponse<UserCenterResult<MsOrgModel>> listOrganization(@Param("tenantId") Long tenantId, @RequestBody MsOrgListRequest request);

    /**
     * 获取租户树
     * @param tenantId 租户id
     * @return UserCenterResponse<TenantTree>
     */
    @RequestLine("GET /api/global/v2/orgs/tree?status=1&tenantId={tenantId}")
    @Headers("Accept: application/json")
    UserCenterResponse<TenantTree> orgsTree(@Param("tenantId") Long tenantId);
}
