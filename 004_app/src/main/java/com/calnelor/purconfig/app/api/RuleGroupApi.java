/*
 * Declares the HTTP contract for rule-group maintenance as a Spring MVC interface; an implementing
 * controller supplies the behaviour while these annotations supply the routes and the Swagger
 * documentation. Every operation is a POST under /rule-group/ that reads its argument from the
 * request body and answers with JSON. Write operations return GeneralResponse, and the three read
 * operations return GetRuleGroupResponse. Single-item operations take PcfRuleGroupModel and batch
 * operations take BatchRuleGroupModel, so only the path tells create, update and delete apart.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.model.BatchRuleGroupModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetRuleGroupByDistinctNameRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupResponse;
import com.calnelor.purconfig.app.model.PcfRuleGroupModel;
import com.calnelor.purconfig.app.model.SearchRuleGroupRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The value "rule-group" matches the path prefix of every mapping below, and each operation is
 * tagged "RuleGroup" so Swagger lists them together.
 */
@Api(value = "rule-group", description = "the rule-group API")
public interface RuleGroupApi {

    @ApiOperation(value = "批量更新规则组", notes = "", response = GeneralResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/rule-group/createBatchRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse createBatchRuleGroup(@ApiParam(value = "变更内容", required = true) @RequestBody BatchRuleGroupModel body);


    /**
     * Single-group counterpart of the batch create; its PcfRuleGroupModel body type is shared with
     * deleteRuleGroup and updateRuleGroup.
     */
    @ApiOperation(value = "创建规则组", notes = "", response = GeneralResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/rule-group/createRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse createRuleGroup(@ApiParam(value = "创建内容", required = true) @RequestBody PcfRuleGroupModel body);


    /**
     * Deletion goes through POST rather than HTTP DELETE so that the groups to remove can travel
     * in a request body.
     */
    @ApiOperation(value = "批量删除规则组", notes = "", response = GeneralResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/rule-group/deleteBatchRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse deleteBatchRuleGroup(@ApiParam(value = "删除内容", required = true) @RequestBody BatchRuleGroupModel body);


    /**
     * Deletes one group described by a full PcfRuleGroupModel body, the same shape used to create
     * or update it.
     */
    @ApiOperation(value = "删除规则组", notes = "", response = GeneralResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/rule-group/deleteRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse deleteRuleGroup(@ApiParam(value = "删除内容", required = true) @RequestBody PcfRuleGroupModel body);


    /**
     * A read operation that is still mapped to POST, so the query conditions in
     * GetRuleGroupRequest travel in the body and not in URL parameters.
     */
    @ApiOperation(value = "获取规则组", notes = "", response = GetRuleGroupResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取结果", response = GetRuleGroupResponse.class) })
    @RequestMapping(value = "/rule-group/getRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GetRuleGroupResponse getRuleGroup(@ApiParam(value = "查询条件", required = true) @RequestBody GetRuleGroupRequest body);


    /**
     * Shares its GetRuleGroupResponse result type with getRuleGroup and searchRuleGroupByName, so
     * callers can handle all three lookups with the same parsing; only the request type differs.
     */
    @ApiOperation(value = "根据不同的规则组名称获取规则组", notes = "", response = GetRuleGroupResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取结果", response = GetRuleGroupResponse.class) })
    @RequestMapping(value = "/rule-group/getRuleGroupByDistinctName",
        produces = "application/json", 
        method = RequestMethod.POST)
    GetRuleGroupResponse getRuleGroupByDistinctName(@ApiParam(value = "查询条件", required = true) @RequestBody GetRuleGroupByDistinctNameRequest body);


    /**
     * Search criteria come in a SearchRuleGroupRequest body; the result uses the same
     * GetRuleGroupResponse shape as the exact lookups.
     */
    @ApiOperation(value = "根据名称模糊搜索", notes = "", response = GetRuleGroupResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GetRuleGroupResponse.class) })
    @RequestMapping(value = "/rule-group/searchRuleGroupByName",
        produces = "application/json", 
        method = RequestMethod.POST)
    GetRuleGroupResponse searchRuleGroupByName(@ApiParam(value = "变更内容", required = true) @RequestBody SearchRuleGroupRequest body);


    /**
     * Batch update; it differs from createBatchRuleGroup only by its path, because both bind
     * BatchRuleGroupModel and return GeneralResponse.
     */
    @ApiOperation(value = "批量更新规则组", notes = "", response = GeneralResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/rule-group/updateBatchRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse updateBatchRuleGroup(@ApiParam(value = "变更内容", required = true) @RequestBody BatchRuleGroupModel body);


    /**
     * Updates one group from a PcfRuleGroupModel body; because no consumes attribute is set, the
     * accepted content type depends only on the registered message converters.
     */
    @ApiOperation(value = "更新规则组", notes = "", response = GeneralResponse.class, tags={ "RuleGroup", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/rule-group/updateRuleGroup",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse updateRuleGroup(@ApiParam(value = "变更内容", required = true) @RequestBody PcfRuleGroupModel body);

}
