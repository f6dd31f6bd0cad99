package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeRequest;
import com.calnelor.purconfig.client.model.Response;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Uses the same "config-group" Api value and path prefix as ConfigGroupApi. Paths across the two
 * interfaces must stay distinct, because Spring rejects duplicate mappings when both are served by
 * one application.
 */
@Api(value = "config-group", description = "the config-group API")
public interface ConfigApi {

    @ApiOperation(value = "获取用户已配置公司集合", notes = "", response = Response.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/config-group/company", produces = { "application/json" })
    public Response<List<Long>> getConfigCompany(@ApiParam(value = "request", required=true ) @RequestBody MsGetOrgInfoTreeRequest request);

}
