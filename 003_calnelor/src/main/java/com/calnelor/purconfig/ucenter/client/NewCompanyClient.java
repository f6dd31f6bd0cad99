/*
 * Feign client for the global company-listing endpoint of the user center. NewUserCenterService
 * calls getCompanyInfo with a MsUcenterCompanyRequest carrying filters and paging, and receives a
 * UcenterCompanyListResponse. The response holds the content page and the total element count.
 */
package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.client.model.MsUcenterCompanyRequest;
import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.UcenterCompanyListResponse;

import feign.Headers;
import feign.RequestLine;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public interface NewCompanyClient extends ApiClient.Api {
    /**
     * 获取公司信息接口
     *
     * @return
     */
    @RequestLine("GET /api/global/v2/companies")
    @Headers({"Content-type: application/json","Accept: application/json"})
    UcenterCompanyListResponse getCompanyInfo(@RequestBody MsUcenterCompanyRequest request);
}
