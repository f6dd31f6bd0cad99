/*
 * Exposes one endpoint that takes a seller-company request and returns the service's answer
 * unchanged; the controller keeps no state and does no checking of its own.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.PimSellerCommonApi;
import com.calnelor.phoenix.pim.client.model.SellerCompanyRequest;
import com.calnelor.phoenix.pim.client.model.SellerCompanyResponse;
import com.calnelor.phoenix.pim.service.PimQueryService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Seller companies known from the invoices of a tenant.
 */
@MSApiV1Pim
public class PimSellerCommonController extends BaseController implements PimSellerCommonApi {

    @Autowired
    PimQueryService pimQueryService;

    @Override
    public SellerCompanyResponse listCompanyName(@ApiParam(value = "request", required = true) @RequestBody SellerCompanyRequest request) {
        return pimQueryService.listCompanyName(request);
    }
}
