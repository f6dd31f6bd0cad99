/*
 * Declares a Feign call that sends a company query as the JSON body of a GET to the companies
 * endpoint and decodes the JSON reply into a company response.
 */
package com.calnelor.purconfig.client.middle;

import com.calnelor.purconfig.client.middle.model.MsCompanyRequest;
import com.calnelor.purconfig.client.middle.model.MsCompanyResponse;
import com.calnelor.purconfig.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface CompanyClient extends ApiClient.Api {

    @RequestLine("GET /api/global/v2/companies")
    @Headers({"Content-type: application/json", "Accept: application/json"})
    MsCompanyResponse getCompanyInfo(@RequestBody MsCompanyRequest request);
}
