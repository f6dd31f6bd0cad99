/*
 * Serves FunctionPointApi with one operation that passes the options request body to
 * FunctionPointService. It returns that service's general response without checking or changing
 * anything.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.FunctionPointApi;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;
import com.calnelor.purconfig.service.FunctionPointService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class FunctionPointController implements FunctionPointApi {

    @Autowired
    private FunctionPointService functionPointService;

    /**
     * The request body is forwarded as is, so all validation of the options belongs to the
     * service.
     */
    @Override
    public MsGeneralResponse options(@ApiParam(value = "request", required = true) @RequestBody MsOptionsRequest request) {
        return functionPointService.options(request);
    }

}
