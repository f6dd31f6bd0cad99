/*
 * Exposes the custom column lookup as a REST endpoint. It passes the request body straight to
 * CustomColumnService and returns that service's response unchanged, with no validation or logging
 * here.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.CustomColumnApi;
import com.calnelor.purconfig.client.model.MsGetCustomColumnRequest;
import com.calnelor.purconfig.client.model.MsGetCustomColumnResponse;
import com.calnelor.purconfig.service.CustomColumnService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class CustomColumnController implements CustomColumnApi {

    /**
     * This field is package-private rather than private, so other classes in the controller
     * package can reach it directly.
     */
    @Autowired
    CustomColumnService customColumnService;

    @Override
    public MsGetCustomColumnResponse getCustomColumn(@ApiParam(value = "request", required = true) @RequestBody MsGetCustomColumnRequest request) {
        return customColumnService.getCustomColumn(request);
    }
}
