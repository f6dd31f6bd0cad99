/*
 * Maps one POST endpoint that takes an options request body and returns the tenant's
 * extension-point configuration inside the shared general response, as JSON.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The general response type is returned here in place of a typed payload, so callers read the
 * configuration out of that wrapper's fields rather than from a dedicated model.
 */
@Api(value = "function-point", description = "the function-point API")
public interface FunctionPointApi {

    /**
     * 获取租户扩展点配置
     *
     * @param msOptionsRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "获取租户扩展点配置", notes = "", response = MsGeneralResponse.class, tags={ "Function-Point", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/function-point/options",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse options(@ApiParam(value = "request" ,required=true ) @RequestBody MsOptionsRequest msOptionsRequest
);

}
