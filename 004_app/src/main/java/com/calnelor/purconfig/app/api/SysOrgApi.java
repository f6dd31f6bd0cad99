/*
 * Declares a single POST endpoint that takes a GetSysOrgListRequest body and returns a
 * GetSysOrgListResponse as JSON; an implementing controller provides the lookup.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.model.GetSysOrgListRequest;
import com.calnelor.purconfig.app.model.GetSysOrgListResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The path prefix "/sys-Org" keeps its capital O, and request paths must match it exactly.
 */
@Api(value = "sys-Org", description = "the sys-Org API")
public interface SysOrgApi {

    /**
     * The tag is "Config" rather than the API value, so Swagger lists this endpoint under that
     * group.
     */
    @ApiOperation(value = "获取登录人有组织权限的公司列表", notes = "", response = GetSysOrgListResponse.class, tags={ "Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GetSysOrgListResponse.class) })
    @RequestMapping(value = "/sys-Org/getSysOrgList",
        produces = "application/json", 
        method = RequestMethod.POST)
    GetSysOrgListResponse getSysOrgList(@ApiParam(value = "request", required = true) @RequestBody GetSysOrgListRequest body);

}
