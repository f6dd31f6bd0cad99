/*
 * Serves the function-point switch query by forwarding it to a downstream client. The handler
 * copies the function code from the request body and adds the tenant id of the user held by
 * UserInfoHolder. It logs the outgoing request and the reply, then rewraps the client's code,
 * message and result into a GeneralResponse.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.FunctionPointApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.FunctionPointClient;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.OptionsRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class FunctionPointController implements FunctionPointApi {
    /**
     * Logger for the request and response entries written by options.
     */
    private static final Logger log = LoggerFactory.getLogger(FunctionPointController.class);

    /**
     * Client that carries out the lookup; the controller only builds its request and rewraps its
     * reply.
     */
    @Autowired
    FunctionPointClient functionPointClient;

    /**
     * 获取功能点开关
     *
     * @param request request
     * @return
     */
    @Override
    public GeneralResponse options(@ApiParam(value = "request", required = true) @RequestBody OptionsRequest request) {
        IAuthorizedUser userInfo = UserInfoHolder.get();
        MsOptionsRequest msOptionsRequest = new MsOptionsRequest();
        msOptionsRequest.setFunctionCode(request.getFunctionCode());
        // The tenant comes from the caller's user context, not from the request body, so the body
        // cannot choose which tenant is queried.
        msOptionsRequest.setTenantId(userInfo.getTenantId());
        log.info("purconfigApp.options.request:{},userInfo:{}",msOptionsRequest,userInfo);
        // The reply is logged before use, which keeps the downstream code and message visible even
        // when they report an error.
        MsGeneralResponse options = functionPointClient.options(msOptionsRequest);
        log.info("purconfigApp.options.response:{}",options);
        // Code, message and result are copied one to one, so whatever the client returns as result
        // reaches the caller unchanged.
        return GeneralResponse.builder()
                .code(options.getCode())
                .message(options.getMessage())
                .result(options.getResult())
                .build();
    }
}
