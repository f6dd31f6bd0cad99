/*
 * Declares the HTTP contract for managing auth-block records. A Spring controller that implements
 * the interface inherits each route, and Swagger reads the annotations to document them. Every
 * operation is a POST that produces JSON and wraps its outcome in the generic Response type.
 * Create, delete, update and refreshBlockTaxPeriod return Response<Void>, so callers learn the
 * outcome only from the envelope. listAuthBlock and blockTab take the same ListAuthBlockRequest
 * and differ in the element type they return.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.UpdateAuthBlockRequest;
import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.BlockTotalDetail;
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
 * The type-level annotation adds no base path, so each method's own mapping must carry the full
 * /auth-block prefix.
 */
@Api(value = "auth-block", description = "the auth-block API")
public interface AuthBlockApi {

    /**
     * Spring treats RequestBody as required by default, so a POST with no body is rejected before
     * the implementation runs. The required flag on ApiParam only shapes the generated docs.
     */
    @ApiOperation(value = "新增认证封锁", notes = "", response = Response.class, tags={ "AuthBlock" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/createAuthBlock",
            produces = { "application/json" })
    Response<Void> createAuthBlock(@ApiParam(value = "request" ,required=true )  @RequestBody CreateAuthBlockRequest request);


    /**
     * The list comes back inside the Response envelope, so an empty result is an empty list in the
     * payload rather than a distinct status code.
     */
    @ApiOperation(value = "查询认证封锁列表", notes = "", response = Response.class, tags={ "AuthBlock" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/listAuthBlock",
            produces = { "application/json" })
    Response<List<AuthBlock>> listAuthBlock(@ApiParam(value = "request" ,required=true )  @RequestBody ListAuthBlockRequest request);

    /**
     * Reuses the list filter type but returns BlockTotalDetail rows, so a change to
     * ListAuthBlockRequest affects both this route and listAuthBlock.
     */
    @ApiOperation(value = "tab分页", notes = "", response = Response.class, tags={ "AuthBlock" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/blockTab",
            produces = { "application/json" }
           
            )
    Response<List<BlockTotalDetail>> blockTab(@ApiParam(value = "request" ,required=true )  @RequestBody ListAuthBlockRequest request);


    /**
     * Declares no body or parameter, so a caller triggers it with an empty POST. Its Swagger
     * summary text matches updateAuthBlock's, so the two are told apart in the docs only by path
     * and method name.
     */
    @ApiOperation(value = "更新认证封锁", notes = "", response = Response.class, tags={ "AuthBlock" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/refreshBlockTaxPeriod",
            produces = { "application/json" }
            )
    Response<Void> refreshBlockTaxPeriod();

    /**
     * Deletion is a POST carrying a JSON body rather than an HTTP DELETE, so clients identify the
     * record through DeleteAuthBlockRequest fields.
     */
    @ApiOperation(value = "删除认证封锁", notes = "", response = Response.class, tags={ "AuthBlock" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/deleteAuthBlock",
            produces = { "application/json" })
    Response<Void> deleteAuthBlock(@ApiParam(value = "request" ,required=true )  @RequestBody DeleteAuthBlockRequest request);

    @ApiOperation(value = "更新认证封锁", notes = "", response = Response.class, tags={ "AuthBlock" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/auth-block/updateAuthBlock",
            produces = { "application/json" })
    Response<Void> updateAuthBlock(@ApiParam(value = "request" ,required=true )  @RequestBody UpdateAuthBlockRequest request);

}
