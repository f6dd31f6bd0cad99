/*
 * Declares the HTTP contract for auth-quota records. Create, delete and update return the shared
 * GeneralResponse, while the list and tab reads return dedicated response classes. Each route uses
 * RequestMapping with an explicit POST method, which Spring matches the same way as PostMapping.
 * listAuthQuota and quotaTab share ListAuthQuotaRequest, so one filter object drives both the
 * plain list and the tab view.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.CreateAuthQuotaRequest;
import com.calnelor.purconfig.app.model.DeleteAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaResponse;
import com.calnelor.purconfig.app.model.QuotaTabResponse;
import com.calnelor.purconfig.app.model.UpdateAuthQuotaRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Only the method-level mappings define paths, and each begins with /auth-quota. Moving the prefix
 * to the type would require removing it from every method.
 */
@Api(value = "auth-quota", description = "the auth-quota API")
public interface AuthQuotaApi {

    /**
     * Because produces is set to JSON, Spring answers a request whose Accept header excludes JSON
     * with 406 instead of calling the handler. The same holds for every route in this interface.
     */
    @ApiOperation(value = "新增认证限额", notes = "", response = GeneralResponse.class, tags={ "AuthQuota" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/auth-quota/createAuthQuota",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GeneralResponse  createAuthQuota(@ApiParam(value = "request" ,required=true )  @RequestBody CreateAuthQuotaRequest request);


    /**
     * Deletion is a POST with a required JSON body rather than an HTTP DELETE, so the
     * DeleteAuthQuotaRequest fields travel in the body.
     */
    @ApiOperation(value = "删除认证限额", notes = "", response = GeneralResponse.class, tags={ "AuthQuota" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/auth-quota/deleteAuthQuota",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GeneralResponse  deleteAuthQuota(@ApiParam(value = "request" ,required=true )  @RequestBody DeleteAuthQuotaRequest request);


    @ApiOperation(value = "更新认证限额", notes = "", response = GeneralResponse.class, tags={ "AuthQuota" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/auth-quota/updateAuthQuota",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GeneralResponse  updateAuthQuota(@ApiParam(value = "request" ,required=true )  @RequestBody UpdateAuthQuotaRequest request);


    /**
     * Returns ListAuthQuotaResponse directly rather than wrapping it in GeneralResponse, so
     * clients parse a different top-level shape here than for the writes.
     */
    @ApiOperation(value = "查询认证限额列表", notes = "", response = ListAuthQuotaResponse.class, tags={ "AuthQuota" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = ListAuthQuotaResponse.class) })
    @RequestMapping(value = "/auth-quota/listAuthQuota",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    ListAuthQuotaResponse  listAuthQuota(@ApiParam(value = "request" ,required=true )  @RequestBody ListAuthQuotaRequest request);


    /**
     * Shares its request type with listAuthQuota yet returns QuotaTabResponse, so any field added
     * to the filter must make sense for both views.
     */
    @ApiOperation(value = "tab分页", notes = "", response = QuotaTabResponse.class, tags={ "AuthQuota" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = QuotaTabResponse.class) })
    @RequestMapping(value = "/auth-quota/quotaTab",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    QuotaTabResponse  quotaTab(@ApiParam(value = "request" ,required=true )  @RequestBody ListAuthQuotaRequest request);
}
