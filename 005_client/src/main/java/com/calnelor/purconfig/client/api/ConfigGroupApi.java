/*
 * Declares the HTTP contract for configuration groups. It covers create, update, status change and
 * delete, lookups by request or by parameters, field enum and modifiable-item lookups, an
 * organisation tree, a turn-out config, a group list and the set of companies a user has
 * configured. Most operations are JSON-body POSTs that return dedicated Ms response types. The two
 * field lookups are GETs driven by query parameters, and the company lookup returns a generic
 * Response of Long values. Several endpoints share request types, so changing one of those classes
 * alters more than one call.
 */
package com.calnelor.purconfig.client.api;

import org.springframework.web.bind.annotation.PostMapping;

import java.util.List;

import com.calnelor.purconfig.client.model.Response;

import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldModifyResponse;
import com.calnelor.purconfig.client.model.MsDeleteConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetConfigGroupByParamsRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeRequest;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeResponse;
import com.calnelor.purconfig.client.model.MsGetTurnOutConfigResponse;
import com.calnelor.purconfig.client.model.MsListConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsListConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsUpdateConfigGroupStatusRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "config-group", description = "the config-group API")
public interface ConfigGroupApi {

    /**
     * Callers must use the path exactly as spelled here, craeteConfigGroup. This call and
     * updateConfigGroup both take MsConfigGroupRequest, so that one request class serves both
     * creation and editing.
     */
    @ApiOperation(value = "创建配置组", notes = "", response = MsGeneralResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/config-group/craeteConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse craeteConfigGroup(@ApiParam(value = "request" ,required=true ) @RequestBody MsConfigGroupRequest request);


    @ApiOperation(value = "删除配置组", notes = "", response = MsGeneralResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/config-group/deleteConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse deleteConfigGroup(@ApiParam(value = "request" ,required=true ) @RequestBody MsDeleteConfigGroupRequest request);


    /**
     * getConfigGroup and getTurnOutConfig accept the same MsGetConfigGroupRequest but return
     * different types: MsGetConfigGroupResponse here and MsGetTurnOutConfigResponse there.
     */
    @ApiOperation(value = "获取配置组", notes = "", response = MsGetConfigGroupResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGetConfigGroupResponse.class) })
    @RequestMapping(value = "/config-group/getConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGetConfigGroupResponse getConfigGroup(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetConfigGroupRequest request);


    /**
     * Returns the same MsGetConfigGroupResponse as getConfigGroup, so one response handler covers
     * both lookups even though their request types differ.
     */
    @ApiOperation(value = "根据参数条件获取配置组", notes = "", response = MsGetConfigGroupResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGetConfigGroupResponse.class) })
    @RequestMapping(value = "/config-group/getConfigGroupByParams",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGetConfigGroupResponse getConfigGroupByParams(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetConfigGroupByParamsRequest request);


    @ApiOperation(value = "根据参数条件获取字段枚举值", notes = "", response = MsConfigItemFieldEnumResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsConfigItemFieldEnumResponse.class) })
    @RequestMapping(value = "/config-group/getConfigItemByParams/fieldEnum",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    public MsConfigItemFieldEnumResponse getConfigItemFieldEnum(@NotNull @ApiParam(value = "枚举值字段名", required = true) @RequestParam(value = "fieldName", required = true) String fieldName
                                                                 ,@NotNull @ApiParam(value = "集团ID", required = true) @RequestParam(value = "groupId", required = true) Long groupId
                                                                 );


    /**
     * Takes the same fieldName and groupId as getConfigItemFieldEnum, plus an optional fieldValue
     * that arrives as null when omitted, so an implementation must handle the null case. Both
     * lookups sit under /config-group/getConfigItemByParams/ and differ only in the last path
     * segment.
     */
    @ApiOperation(value = "根据参数条件获取字段可以修改的配置项", notes = "", response = MsConfigItemFieldModifyResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsConfigItemFieldModifyResponse.class) })
    @RequestMapping(value = "/config-group/getConfigItemByParams/fieldModify",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    public MsConfigItemFieldModifyResponse getConfigItemFieldModify(@NotNull @ApiParam(value = "枚举值字段名", required = true) @RequestParam(value = "fieldName", required = true) String fieldName
                                                                 ,@NotNull @ApiParam(value = "集团ID", required = true) @RequestParam(value = "groupId", required = true) Long groupId
                                                                 ,@ApiParam(value = "枚举值字段值", required = false) @RequestParam(value = "fieldValue", required = false) String fieldValue
                                                                 );


    /**
     * getOrgInfoTree and getConfigCompany share MsGetOrgInfoTreeRequest. The tree call returns
     * MsGetOrgInfoTreeResponse, while getConfigCompany returns a Response of Long values.
     */
    @ApiOperation(value = "获取组织树", notes = "", response = MsGetOrgInfoTreeResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGetOrgInfoTreeResponse.class) })
    @RequestMapping(value = "/config-group/getOrgInfoTree",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGetOrgInfoTreeResponse getOrgInfoTree(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetOrgInfoTreeRequest request);


    /**
     * The tags list is empty, so generated docs place this operation outside the ConfigGroup tag
     * even though its path is under /config-group.
     */
    @ApiOperation(value = "获取进转出配置", notes = "", response = MsGetTurnOutConfigResponse.class, tags={  })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGetTurnOutConfigResponse.class) })
    @RequestMapping(value = "/config-group/getTurnOutConfig",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGetTurnOutConfigResponse getTurnOutConfig(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetConfigGroupRequest request);


    @ApiOperation(value = "配置组列表", notes = "", response = MsListConfigGroupResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsListConfigGroupResponse.class) })
    @RequestMapping(value = "/config-group/listConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsListConfigGroupResponse listConfigGroup(@ApiParam(value = "request" ,required=true ) @RequestBody MsListConfigGroupRequest request);


    /**
     * Shares MsConfigGroupRequest with craeteConfigGroup, and the two calls differ only by path.
     */
    @ApiOperation(value = "修改配置组", notes = "", response = MsGeneralResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/config-group/updateConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse updateConfigGroup(@ApiParam(value = "request" ,required=true ) @RequestBody MsConfigGroupRequest request);


    /**
     * A status change is a separate call from updateConfigGroup, and it has its own
     * MsUpdateConfigGroupStatusRequest type.
     */
    @ApiOperation(value = "修改配置状态", notes = "", response = MsGeneralResponse.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/config-group/updateConfigGroupStatus",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public MsGeneralResponse updateConfigGroupStatus(@ApiParam(value = "request" ,required=true ) @RequestBody MsUpdateConfigGroupStatusRequest request);


    @ApiOperation(value = "获取用户已配置公司集合", notes = "", response = Response.class, tags={ "ConfigGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = Response.class) })
    @PostMapping(value = "/config-group/company", produces = { "application/json" })
    public Response<List<Long>> getConfigCompany(@ApiParam(value = "request", required=true ) @RequestBody MsGetOrgInfoTreeRequest request);

}
