/*
 * Declares Feign calls to an organization service: a list scoped to one tenant, a query on a
 * global path, and a lookup of a single organization by id. All three are GET requests that accept
 * JSON.
 */
package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.client.ucenter.model.MsOrgRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsOrgResponse;
import com.calnelor.phoenix.pim.client.ucenter.model.MsSingleOrgResponse;
import com.calnelor.phoenix.pim.client.ucenter.model.OrgRequest;
import com.calnelor.phoenix.pim.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface OrganizationClient extends ApiClient.Api{

    /**
     * The tenantId value fills the path segment, and orgRequest is sent as the body of this GET.
     */
    @RequestLine("GET /api/{tenantId}/v2/orgs")
    @Headers("Accept: application/json")
    MsOrgResponse listOrganization(@Param("tenantId") Long tenantId,@RequestBody MsOrgRequest orgRequest);

    /**
     * Returns the same response type as listOrganization but uses a global path with no tenant in
     * the URL.
     */
    @RequestLine("GET /api/global/v2/orgs")
    @Headers("Accept: application/json")
    MsOrgResponse getOrganization(@RequestBody OrgRequest orgRequest);

    /**
     * The orgId value is expanded into the last path segment, and the result is one organization
     * rather than a list.
     */
    @RequestLine("GET /api/global/v2/orgs/{orgId}")
    @Headers("Accept: application/json")
    MsSingleOrgResponse getSingleOrg(@Param("orgId") Long orgId);

}
