/*
 * Feign client for the tenant-scoped organization listing of the user center. It returns one page
 * of OrgBean results wrapped in Response and ResultBean.
 */
package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.OrgBean;
import com.calnelor.purconfig.ucenter.model.OrgRequest;
import com.calnelor.purconfig.ucenter.model.Response;
import com.calnelor.purconfig.ucenter.model.ResultBean;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Component;

@Component
public interface OrganizationClient extends ApiClient.Api {

    @RequestLine("GET /api/{tenantId}/v2/orgs?status=1&page={page}&row={row}")
    @Headers("Accept: application/json")
    Response<ResultBean<OrgBean>> orgs(@Param("tenantId") Long tenantId,
                                       @Param("page") Integer page,
                                       @Param("row") Integer row, OrgRequest request);
}
