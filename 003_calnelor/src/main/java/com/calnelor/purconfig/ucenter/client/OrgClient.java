package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.client.model.CompanyExtension;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UserOrg;
import com.calnelor.purconfig.client.model.UserOrgRequest;
import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.UserCenterResponse;
import com.calnelor.purconfig.ucenter.model.UserCenterResult;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Component;

/**
 * 组织
 */
@Component
public interface OrgClient extends ApiClient.Api {
    /**
     * 查询组织列表
     */
    @RequestLine(value = "GET /api/{tenantId}/v2/orgs?status=1&page={page}&row=1000")
    @Headers({"Accept: application/json"})
    UserCenterResponse<UserCenterResult<Org>> listOrganization(@Param("tenantId") Long tenantId, @Param("page") Integer page, OrgRequest request);

    /**
     * 查询租户
     */
    @RequestLine(value = "GET /api/global/v2/orgs?byTenantCode=true&rootOrg=true&status=1&tenantCode={tenantCode}")
    @Headers({"Accept: application/json"})
    UserCenterResponse<UserCenterResult<Org>> getTenant(@Param("tenantCode") String tenantCode);

    /**
     * 查询组织扩展信息
     */
    @RequestLine(value = "GET /api/{tenantId}/v2/orgs/{orgId}")
    @Headers({"Accept: application/json"})
    UserCenterResponse<CompanyExtension> companyExtension(@Param("tenantId") Long tenantId,
                                                          @Param("orgId") Long orgId);

    /**
     * 查询用户
     */
    @RequestLine(value = "GET /api/global/v2/users/{userId}?extraInfo=536")
    @Headers({"Accept: application/json"})
    UserCenterResponse<UserOrg> userOrg(@Param("userId") Long userId, UserOrgRequest request);
}
