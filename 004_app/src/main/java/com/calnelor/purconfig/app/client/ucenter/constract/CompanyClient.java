/*
 * Declares a Feign contract that sends a GET to /api/global/v2/companies and decodes the JSON
 * reply into a CompanyResponse.
 */
package com.calnelor.purconfig.app.client.ucenter.constract;

import com.calnelor.purconfig.app.client.ucenter.model.CompanyRequest;
import com.calnelor.purconfig.app.client.ucenter.model.CompanyResponse;
import com.calnelor.purconfig.app.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface CompanyClient extends ApiClient.Api{
    /**
     * The request argument fills no template parameter, so Feign hands it to the builder's encoder
     * as the body, even on this GET.
     */
    @RequestLine("GET /api/global/v2/companies")
    @Headers({"Content-type: application/json", "Accept: application/json", "X-Caller-AppName: phoenix-purconfig-app"})
    CompanyResponse getCompany(@RequestBody CompanyRequest request);
}
