/*
 * Declares the HTTP contract for auth-block records: create, update, delete, list, a tab summary,
 * an external lookup and a per-tenant refresh of the block tax period. Spring mapping annotations
 * fix each path, verb and JSON output. The Swagger annotations only shape generated API docs and
 * play no part in routing. Every operation but the refresh is a POST with a JSON body, and the
 * write operations return a Response whose payload type is Void.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.BlockTotalDetail;
import com.calnelor.purconfig.client.model.CreateAuthBlock;
import com.calnelor.purconfig.client.model.DeleteAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.ListAuthBlock;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.UpdateAuthBlock;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Implementations inherit the mappings below, so each path string here is the wire contract, and
 * changing one breaks any caller still using the old path.
 */
@Api(value = "auth-block", description = "the auth-block API")
public interface AuthBlockApi {

    /**
     * Shares ListAuthBlock with listAuthBlock but returns BlockTotalDetail rows instead of
     * AuthBlock records, so one filter object drives both the tab summary and the list.
     */
    @ApiOperation(value = "tab分页", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/blockTab", produces = { "application/json" } )
    public Response<List<BlockTotalDetail>> blockTab(@ApiParam(value = "request" ,required=true ) @RequestBody ListAuthBlock request);


    @ApiOperation(value = "新增认证封锁", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/createAuthBlock", produces = { "application/json" } )
    public Response<Void> createAuthBlock(@ApiParam(value = "request" ,required=true ) @RequestBody CreateAuthBlock request);


    @ApiOperation(value = "删除认证封锁", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/deleteAuthBlock", produces = { "application/json" } )
    public Response<Void> deleteAuthBlock(@ApiParam(value = "request" ,required=true ) @RequestBody DeleteAuthBlock request);


    /**
     * Uses its own FindAuthBlock request and FindAuthBlockDetail result, kept apart from the
     * ListAuthBlock and AuthBlock types used by the list calls.
     */
    @ApiOperation(value = "外部查询认证封锁", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/findAuthBlock", produces = { "application/json" } )
    public Response<List<FindAuthBlockDetail>> findAuthBlock(@ApiParam(value = "request" ,required=true ) @RequestBody FindAuthBlock request);


    @ApiOperation(value = "查询认证封锁列表", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/listAuthBlock", produces = { "application/json" } )
    public Response<List<AuthBlock>> listAuthBlock(@ApiParam(value = "request" ,required=true ) @RequestBody ListAuthBlock request);


    @ApiOperation(value = "更新认证封锁", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/updateAuthBlock", produces = { "application/json" } )
    public Response<Void> updateAuthBlock(@ApiParam(value = "request" ,required=true ) @RequestBody UpdateAuthBlock request);


    @ApiOperation(value = "刷新封锁征期", notes = "", response = Response.class, tags={ "AuthBlock", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @GetMapping(value = "/auth-block/refreshBlockTaxPeriod/{tenantId}", produces = { "application/json" } )
    public Response<Void> refreshTaxPeriod(@ApiParam(name = "集团id",required=true) @PathVariable("tenantId") Long tenantId);

}
