/*
 * Declares two Feign calls to the organization endpoints: one sends an org query as the JSON body
 * of a GET and returns the matching orgs, the other fetches a tenant's org tree.
 */
package com.calnelor.purconfig.client.middle;

import com.calnelor.purconfig.client.middle.model.MsOrgRequest;
import com.calnelor.purconfig.client.middle.model.MsOrgResponse;
import com.calnelor.purconfig.client.middle.model.OrgTreeResponse;
import com.calnelor.purconfig.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface OrganizationClient extends ApiClient.Api {

    @RequestLine("GET /api/global/v2/orgs")
    @Headers({"Content-type: application/json", "Accept: application/json"})
    MsOrgResponse getOrg(@RequestBody MsOrgRequest msOrgRequest);

    @RequestLine("GET /api/global/v2/orgs/tree?tenantId={tenantId}")
    @Headers({"Content-type: application/json", "Accept: application/json"})
    OrgTreeResponse getOrgInfoTree(@Param("tenantId")Long tenantId);
}
