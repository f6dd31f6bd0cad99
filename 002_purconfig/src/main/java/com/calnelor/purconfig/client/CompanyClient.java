/*
 * Feign declaration of two user-center company lookups: a paged search by criteria, and a
 * single-company fetch with the tax number in the path and byTaxNum=true in the query. Both decode
 * into the shared UserCenterResponse wrapper. @RequestBody is a Spring annotation that Feign's
 * default contract does not read, so the unannotated request argument becomes the encoded body of
 * that GET call.
 */
package com.calnelor.purconfig.client;

import com.calnelor.purconfig.bean.UserCenterResponse;
import com.calnelor.purconfig.bean.UserCenterResult;
import com.calnelor.purconfig.client.model.MsUcenterCompanyModel;
import com.calnelor.purconfig.client.model.MsUcenterCompanyRequest;
import com.calnelor.purconfig.config.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public interface CompanyClient extends ApiClient.Api {

    /**
     * 按条件分页查询用户中心公司信息
     * @param request 查询条件
     * @return UserCenterResponse<UserCenterResult<MsUcenterCompanyModel>>
     */
    @RequestLine("GET /api/global/v2/companies")
    @Headers({ "Content-type: application/json", "Accept: application/json" })
    UserCenterResponse<UserCenterResult<MsUcenterCompanyModel>> getCompanyInfo(@RequestBody MsUcenterCompanyRequest request);

    /**
     * 根据税号查询公司信息
     * @param taxNum 税号
     * @return UserCenterResponse<MsUcenterCompanyModel>
     */
    @RequestLine("GET /api/global/v2/companies/{taxNum}?byTaxNum=true")
    @Headers("Accept: application/json")
    UserCenterResponse<MsUcenterCompanyModel> getCompanyInfoByTaxNum(@Param("taxNum") String taxNum);

}
