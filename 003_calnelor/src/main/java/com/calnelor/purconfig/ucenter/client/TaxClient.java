/*
 * Declares one Feign GET that fetches the certification period for a tax number under a tenant.
 * Both values fill path segments, and the reply is read as a TaxResponse.
 */
package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.TaxResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface TaxClient extends ApiClient.Api {
    /**
     * 查询认证期数
     */
    @RequestLine(value = "GET /api/authentication/{tenantId}/taxware/v1/input/authentication/period/{taxNo}")
    @Headers({"Content-type: application/json","Accept: application/json"})
    TaxResponse getTaxPeriod(@Param("tenantId") Long tenantId, @Param("taxNo") String taxNo);
}
