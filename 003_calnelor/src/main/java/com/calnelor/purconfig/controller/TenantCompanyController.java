/*
 * Exposes the tenant company API by handing each request body unchanged to TenantCompanyService.
 * The two endpoints are a seller company name search and a create-if-absent. Validation, error
 * handling and response codes come from the service.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.TenantCompanyApi;
import com.calnelor.purconfig.client.model.SellerCompanyCreateRequest;
import com.calnelor.purconfig.client.model.SellerCompanyRequest;
import com.calnelor.purconfig.client.model.SellerCompanyResponse;
import com.calnelor.purconfig.service.TenantCompanyService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class TenantCompanyController implements TenantCompanyApi {

  @Autowired
  private TenantCompanyService tenantCompanyService;

  @Override
  public SellerCompanyResponse listSellerCompanies(
      @ApiParam(value = "request", required = true) @RequestBody final SellerCompanyRequest request) {

    // Handled query failures come back as a response with a fail code, not as an exception.
    return tenantCompanyService.listCompanyName(request);
  }

  @Override
  public SellerCompanyResponse createSellerCompany(@ApiParam(value = "request", required = true) @RequestBody final SellerCompanyCreateRequest request) {
    // Repeat calls for the same tenant and tax number return success with an "already exists"
    // message instead of an error.
    return tenantCompanyService.createIfAbsent(request);
  }

}
