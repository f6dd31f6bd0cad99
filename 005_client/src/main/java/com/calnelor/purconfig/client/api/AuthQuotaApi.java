/*
 * Declares the HTTP contract for auth quotas: create, update, delete, a single lookup, a list
 * query and a tab view. Each operation is a POST under /auth-quota that produces JSON. They are
 * written with @RequestMapping and an explicit method, which Spring registers the same way as
 * @PostMapping. Unlike the block API, results come back as dedicated Ms response types rather than
 * the generic Response wrapper.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.CreateAuthQuota;
import com.calnelor.purconfig.client.model.MsDeleteAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsListAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsQuotaTabResponse;
import com.calnelor.purconfig.client.model.MsUpdateAuthQuotaRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "auth-quota", description = "the auth-quota API")
public interface AuthQuotaApi {

    /**
     * Takes CreateAuthQuota, while the delete, find, list and update operations take Ms-prefixed
     * request types; create, delete and update all answer with MsGeneralResponse.
     */
    @ApiOperation(value = "新增认证限额", notes = "", response = MsGeneralResponse.class, tags={ "AuthQuota", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/auth-quota/createAuthQuota",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse createAuthQuota(@ApiParam(value = "request" ,required=true ) @RequestBody CreateAuthQuota request);


    @ApiOperation(value = "删除认证限额", notes = "", response = MsGeneralResponse.class, tags={ "AuthQuota", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/auth-quota/deleteAuthQuota",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse deleteAuthQuota(@ApiParam(value = "request" ,required=true ) @RequestBody MsDeleteAuthQuotaRequest request);


    /**
     * Returns MsFindAuthQuotaResponse for a single lookup request, a type distinct from the list
     * endpoint's response.
     */
    @ApiOperation(value = "查询公司认证限额", notes = "", response = MsFindAuthQuotaResponse.class, tags={ "AuthQuota", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsFindAuthQuotaResponse.class) })
    @RequestMapping(value = "/auth-quota/findAuthQuota",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsFindAuthQuotaResponse findAuthQuota(@ApiParam(value = "request" ,required=true ) @RequestBody MsFindAuthQuotaRequest request);


    /**
     * listAuthQuota and quotaTab accept the same MsListAuthQuotaRequest, so one filter object can
     * feed both. They differ only in the response type: MsListAuthQuotaResponse here and
     * MsQuotaTabResponse for the tab view.
     */
    @ApiOperation(value = "查询认证限额列表", notes = "", response = MsListAuthQuotaResponse.class, tags={ "AuthQuota", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsListAuthQuotaResponse.class) })
    @RequestMapping(value = "/auth-quota/listAuthQuota",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsListAuthQuotaResponse listAuthQuota(@ApiParam(value = "request" ,required=true ) @RequestBody MsListAuthQuotaRequest request);


    @ApiOperation(value = "tab分页", notes = "", response = MsQuotaTabResponse.class, tags={ "AuthQuota", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsQuotaTabResponse.class) })
    @RequestMapping(value = "/auth-quota/quotaTab",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsQuotaTabResponse quotaTab(@ApiParam(value = "request" ,required=true ) @RequestBody MsListAuthQuotaRequest request);


    /**
     * Because produces is set to application/json, Spring answers a request whose Accept header
     * rules out JSON with a 406 before the method is invoked.
     */
    @ApiOperation(value = "更新认证限额", notes = "", response = MsGeneralResponse.class, tags={ "AuthQuota", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/auth-quota/updateAuthQuota",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse updateAuthQuota(@ApiParam(value = "request" ,required=true ) @RequestBody MsUpdateAuthQuotaRequest request);

}
