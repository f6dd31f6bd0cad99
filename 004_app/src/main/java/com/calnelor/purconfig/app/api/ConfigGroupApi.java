/*
 * Declares the HTTP contract for configuration groups: create, update, delete, fetch one, list,
 * plus two lookups that read related data. Most routes are JSON POSTs with a required body.
 * getOrgInfoTree is instead a GET keyed by a query parameter, and getTurnOutConfig is a POST with
 * no input. Create and update accept the same ConfigGroupRequest, so that model must carry every
 * field either write needs. Writes return GeneralResponse, reads return per-operation types, and
 * the org tree comes back as a UcenterResponse wrapping UserTree.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ConfigGroupRequest;
import com.calnelor.purconfig.app.model.DeleteConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupResponse;
import com.calnelor.purconfig.app.model.GetTurnOutConfigResponse;
import com.calnelor.purconfig.app.model.ListConfigGroupRequest;
import com.calnelor.purconfig.app.model.ListConfigGroupResponse;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.UserTree;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Paths are spelled out per method under /config-group; the type-level annotation only names the
 * Swagger group.
 */
@Api(value = "config-group", description = "the config-group API")
public interface ConfigGroupApi {

    /**
     * Clients must call the path exactly as written in the mapping string. Renaming the Java
     * method alone leaves the route unchanged, since the path is a separate literal.
     */
    @ApiOperation(value = "创建配置组", notes = "", response = GeneralResponse.class, tags={ "ConfigGroup" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/config-group/craeteConfigGroup",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GeneralResponse craeteConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody ConfigGroupRequest request);


    /**
     * A delete expressed as a POST with a required DeleteConfigGroupRequest body. A missing body
     * fails in Spring's message conversion before the handler runs.
     */
    @ApiOperation(value = "删除配置组", notes = "", response = GeneralResponse.class, tags={ "ConfigGroup" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/config-group/deleteConfigGroup",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GeneralResponse deleteConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody DeleteConfigGroupRequest request);


    /**
     * Lookup is driven by the GetConfigGroupRequest body rather than a path or query parameter, so
     * the same POST route serves whatever keys that model carries.
     */
    @ApiOperation(value = "获取配置组", notes = "", response = GetConfigGroupResponse.class, tags={ "ConfigGroup" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GetConfigGroupResponse.class) })
    @RequestMapping(value = "/config-group/getConfigGroup",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GetConfigGroupResponse getConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody GetConfigGroupRequest request);


    /**
     * RequestParam defaults to required, so a GET without configGroupCode fails with 400 before
     * the handler runs. No ApiParam is present, so Swagger documents the parameter from
     * RequestParam alone.
     */
    @ApiOperation(value = "获取组织树", notes = "", response = UcenterResponse.class, tags={ "ConfigGroup" })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = UcenterResponse.class) })
    @GetMapping(value = "/config-group/getOrgInfoTree",
            produces = { "application/json" })
    UcenterResponse<UserTree> getOrgInfoTree(@RequestParam(value = "configGroupCode") String configGroupCode);


    /**
     * Declares neither a body nor a parameter, so the POST carries no input and every call goes
     * through the same handler path. Its tags list is empty, unlike the other operations here.
     */
    @ApiOperation(value = "获取进转出配置", notes = "", response = GetTurnOutConfigResponse.class, tags={ })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GetTurnOutConfigResponse.class) })
    @RequestMapping(value = "/config-group/getTurnOutConfig",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GetTurnOutConfigResponse getTurnOutConfig();

    /**
     * Takes its filter in a JSON body, so list criteria are posted rather than sent as query
     * parameters.
     */
    @ApiOperation(value = "配置组列表", notes = "", response = ListConfigGroupResponse.class, tags={ "ConfigGroup" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = ListConfigGroupResponse.class) })
    @RequestMapping(value = "/config-group/listConfigGroup",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    ListConfigGroupResponse listConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody ListConfigGroupRequest request);


    /**
     * Shares ConfigGroupRequest with craeteConfigGroup, so the route, not the payload type,
     * decides whether a group is created or modified.
     */
    @ApiOperation(value = "修改配置组", notes = "", response = GeneralResponse.class, tags={ "ConfigGroup" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/config-group/updateConfigGroup",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GeneralResponse updateConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody ConfigGroupRequest request);

}
