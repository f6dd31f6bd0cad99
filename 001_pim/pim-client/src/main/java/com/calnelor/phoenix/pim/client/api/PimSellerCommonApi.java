/*
 * Declares one seller-side lookup as a Spring MVC mapping. It is a POST under /pim-seller-common
 * that binds a JSON SellerCompanyRequest body and writes a SellerCompanyResponse back as JSON.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.SellerCompanyRequest;
import com.calnelor.phoenix.pim.client.model.SellerCompanyResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Seller company lookup under /pim-seller-common, mapped to POST with a JSON body.
 */
@Api(value = "pim-seller-common", description = "the pim-seller-common API")
public interface PimSellerCommonApi {

    /**
     * Sits outside the /pim-invoice-query path of the invoice endpoints, so a client must target
     * this separate route for seller company names.
     */
    @ApiOperation(value = "查询销方公司名称", notes = "", response = SellerCompanyResponse.class, tags={ "PimSellerCommon", })
    @RequestMapping(value = "/pim-seller-common/listCompanyName",
        produces = { "application/json" },
        method = RequestMethod.POST)
    SellerCompanyResponse listCompanyName(@ApiParam(value = "request", required = true) @RequestBody SellerCompanyRequest request);
}
