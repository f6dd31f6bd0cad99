/*
 * Returns custom column settings by forwarding the request body and the current user from
 * UserInfoHolder to CustomColumnService. The service's GetCustomColumnResponse is returned
 * unchanged, and no validation happens here.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.CustomColumnApi;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.GetCustomColumnRequest;
import com.calnelor.purconfig.app.model.GetCustomColumnResponse;
import com.calnelor.purconfig.app.service.CustomColumnService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class CustomColumnController implements CustomColumnApi {
    @Autowired
    CustomColumnService customColumnService;

    @Override
    public GetCustomColumnResponse getCustomColumn(@ApiParam(value = "request", required = true) @RequestBody GetCustomColumnRequest getCustomColumnRequest) {
        return customColumnService.getCustomColumn(getCustomColumnRequest,UserInfoHolder.get());
    }
}
