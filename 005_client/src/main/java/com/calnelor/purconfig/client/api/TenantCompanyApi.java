/*
 * Declares the seller-company endpoints of a tenant: one lists companies from a
 * SellerCompanyRequest, the other creates one from a SellerCompanyCreateRequest. Both are POST
 * under /tenant-company and answer with the same SellerCompanyResponse type.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.SellerCompanyCreateRequest;
import com.calnelor.purconfig.client.model.SellerCompanyRequest;
import com.calnelor.purconfig.client.model.SellerCompanyResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "tenantCompanyApi", description = "the tenantCompanyApi API")
public interface TenantCompanyApi {
    /**
     * Listing uses POST so that the search criteria in SellerCompanyRequest travel in the body
     * rather than as query parameters.
     */
    @ApiOperation(value = "查询销方公司列表", notes = "", response = SellerCompanyResponse.class, tags = {"TenantCompany", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = SellerCompanyResponse.class)})
    @RequestMapping(value = "/tenant-company/companies",
            produces = "application/json",
            method = RequestMethod.POST)
    SellerCompanyResponse listSellerCompanies(@ApiParam(value = "request", required = true) @RequestBody
    SellerCompanyRequest request);


    /**
     * Per its operation description, creation happens only when no seller company exists for the
     * tax number, so repeating the call with the same tax number is meant not to add a duplicate.
     * The response type matches the list call.
     */
    @ApiOperation(value = "创建销方公司信息如果根据税号不存在的话", notes = "", response = SellerCompanyResponse.class, tags = {"TenantCompany", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = SellerCompanyResponse.class)})
    @RequestMapping(value = "/tenant-company/create",
            produces = "application/json",
            method = RequestMethod.POST)
    SellerCompanyResponse createSellerCompany(@ApiParam(value = "request", required = true) @RequestBody
    SellerCompanyCreateRequest request);
}
