package com.calnelor.purconfig.ucenter.client;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.ucenter.model.UserCenterResponse;
import com.calnelor.purconfig.ucenter.model.UserCenterResult;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Service;

/**
 * 子公司
 */
@Service
public interface CompanyClient extends ApiClient.Api {
    /**
     * 查询子公司列表
     */
    @RequestLine("GET /api/global/v2/companies?status=1&page={page}&row=1000")
    @Headers({"Content-type: application/json","Accept: application/json"})
    UserCenterResponse<UserCenterResult<Company>> getCompanyInfo(@Param("page") Integer page, CompanyRequest request);

    /**
     * 查询子公司 根据税号
     */
    @RequestLine("GET /api/global/v2/companies/{taxNum}?byTaxNum=true&withExtendParams=hostOrgs,extensions,relations")
    @Headers({"Accept: application/json"})
    UserCenterResponse<Company> getCompanyInfoByTaxNum(@Param("taxNum") String taxNum);

    /**
     * 公共查询子公司 or ERP信息 -》取的org和company合并了
     */
    @RequestLine("GET /api/global/v2/orgs?status=1&taxNum={taxNum}")
    @Headers({"Accept: application/json"})
    UserCenterResponse<UserCenterResult<Org>> getCompanyByTaxNum(@Param("taxNum") String taxNum);

    /**
     * 公共查询子公司 or ERP信息 -》只取子公司信息
     */
    @RequestLine(value = "GET /api/{tenantKey}/v2/companies?taxNumLike=true&taxNum={taxNum}")
    @Headers({"Accept: application/json"})
    UserCenterResponse<UserCenterResult<Company>> getCompanyByTaxNum(@Param("tenantKey") String tenantKey, @Param("taxNum") String taxNum);
}
