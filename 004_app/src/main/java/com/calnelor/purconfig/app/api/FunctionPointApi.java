/*
 * Declares a single POST endpoint, /function-point/options, that reads an OptionsRequest from the
 * JSON body and returns the tenant's extension point configuration wrapped in a GeneralResponse.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.OptionsRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "function-point", description = "the function-point API")
public interface FunctionPointApi {

    /**
     * The result is the generic GeneralResponse, so this signature does not fix the shape of the
     * returned options.
     */
    @ApiOperation(value = "获取租户扩展点配置", notes = "", response = GeneralResponse.class, tags={ "Function-Point", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/function-point/options",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse options(@ApiParam(value = "request" ,required=true )  @RequestBody OptionsRequest request);

}
