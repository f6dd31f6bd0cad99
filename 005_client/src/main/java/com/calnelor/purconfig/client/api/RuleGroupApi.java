/*
 * Declares the rule-group HTTP contract as a Spring MVC interface carrying Swagger metadata for
 * generated API docs. Every operation is a POST under /rule-group that produces JSON and takes one
 * JSON request body documented as required. Methods cover attaching a rule, conflict checking,
 * creating, deleting, fetching, searching and updating groups, singly or in a batch. No state or
 * call order is declared here. Any class implementing the interface must supply all eleven
 * methods.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetRuleGroupDeatilResponse;
import com.calnelor.purconfig.client.model.MsGetRuleGroupListResponse;
import com.calnelor.purconfig.client.model.MsGetRuleGroupRequest;
import com.calnelor.purconfig.client.model.MsGetRuleGroupResponse;
import com.calnelor.purconfig.client.model.MsPcfRuleGroupDetailModel;
import com.calnelor.purconfig.client.model.MsPcfRuleGroupModel;
import com.calnelor.purconfig.client.model.MsPcfRuleModel;
import com.calnelor.purconfig.client.model.MsSearchRuleGroupRequest;
import com.calnelor.purconfig.client.model.Response;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Only the grouping value and a generic description are set at type level. Each operation below
 * carries the tag RuleGroup, so the docs list them together.
 */
@Api(value = "rule-group", description = "the rule-group API")
public interface RuleGroupApi {

    /**
     * Returns Response<Void>, so a caller gets only the wrapper's outcome and no payload. The body
     * is a single rule model, not a group model.
     */
    @ApiOperation(value = "规则挂入规则组", notes = "", tags = "RuleGroup")
    @ApiResponses({
        // Each operation in this interface declares only status 200, so the generated docs list no
        // error statuses; failures have to be read from the returned object.
        @ApiResponse(code = 200, message = "响应")
    })
    
    @RequestMapping(value = "/rule-group/attachRuleToRuleGroup",
        produces =  "application/json", 
        method = RequestMethod.POST)
    Response<Void> attachRuleToRuleGroup(@ApiParam(value = "规则内容" ,required=true) @RequestBody MsPcfRuleModel rule);

    /**
     * Takes the same group model as createRuleGroup and updateRuleGroup, so a client can send the
     * exact body it plans to submit. The label marks this as the check run before a create or
     * update.
     */
    @ApiOperation(value = "创建或更新规则组前校验", notes = "", response = MsGeneralResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/checkRuleGroupConflict",
        produces =  "application/json",
        method = RequestMethod.POST)
    MsGeneralResponse checkRuleGroupConflict(@ApiParam(value = "规则内容" ,required=true) @RequestBody MsPcfRuleGroupModel ruleGroup);

    /**
     * Unlike the other write operations, this one wraps a Long in Response instead of returning
     * MsGeneralResponse, so callers unwrap it differently.
     */
    @ApiOperation(value = "创建规则组", notes = "", tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "响应")
    })
    
    @RequestMapping(value = "/rule-group/createRuleGroup",
        produces =  "application/json",
        method = RequestMethod.POST)
    Response<Long> createRuleGroup(@ApiParam(value = "创建内容" ,required=true) @RequestBody MsPcfRuleGroupModel ruleGroup);

    /**
     * Deletion takes the whole group model rather than a bare identifier.
     */
    @ApiOperation(value = "删除规则组", notes = "", response = MsGeneralResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/deleteRuleGroup",
        produces =  "application/json",
        method = RequestMethod.POST)
    MsGeneralResponse deleteRuleGroup(@ApiParam(value = "删除内容" ,required=true) @RequestBody MsPcfRuleGroupModel ruleGroup);

    /**
     * Shares its label, request type and response type with getRuleGroupByGroupId. The two differ
     * only in path, so a client must pick the path deliberately.
     */
    @ApiOperation(value = "获取规则组", notes = "", response = MsGetRuleGroupResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "获取结果", response = MsGetRuleGroupResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/getRuleGroup",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGetRuleGroupResponse getRuleGroup(@ApiParam(value = "查询条件" ,required=true) @RequestBody MsGetRuleGroupRequest ruleGroup);

    /**
     * Identical contract to getRuleGroup apart from the mapped path; changing the types of one
     * leaves the other unchanged.
     */
    @ApiOperation(value = "获取规则组", notes = "", response = MsGetRuleGroupResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "获取结果", response = MsGetRuleGroupResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/getRuleGroupByGroupId",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGetRuleGroupResponse getRuleGroupByGroupId(@ApiParam(value = "查询条件" ,required=true) @RequestBody MsGetRuleGroupRequest ruleGroup);

    /**
     * Uses its own request type for the name search but returns the same response type as the get
     * operations, so callers can parse results the same way.
     */
    @ApiOperation(value = "根据名称搜索规则组", notes = "", response = MsGetRuleGroupResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "响应", response = MsGetRuleGroupResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/searchRuleGroupByName",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGetRuleGroupResponse searchRuleGroupByName(@ApiParam(value = "规则名称" ,required=true) @RequestBody MsSearchRuleGroupRequest ruleGroup);

    /**
     * Single-group update; the batch form in updateRuleGroups takes a different body type.
     */
    @ApiOperation(value = "更新规则组", notes = "", response = MsGeneralResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/updateRuleGroup",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGeneralResponse updateRuleGroup(@ApiParam(value = "变更内容" ,required=true) @RequestBody MsPcfRuleGroupModel ruleGroup);

	/**
	 * Takes the same request type as getRuleGroup but returns a list response type.
	 */
	@ApiOperation(value = "获取规则组列表信息或初始化", notes = "", response = MsGetRuleGroupListResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "获取结果", response = MsGetRuleGroupListResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/getRuleGroupListOrInit",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGetRuleGroupListResponse getRuleGroupListOrInit(@ApiParam(value = "查询条件" ,required=true) @RequestBody MsGetRuleGroupRequest ruleGroup);

    /**
     * Same request type again, with a separate detail response type.
     */
    @ApiOperation(value = "获取规则组明細信息", notes = "", response = MsGetRuleGroupDeatilResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "获取结果", response = MsGetRuleGroupDeatilResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/getRuleGroupDetail",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGetRuleGroupDeatilResponse getRuleGroupDetail(@ApiParam(value = "查询条件" ,required=true) @RequestBody MsGetRuleGroupRequest ruleGroup);

    /**
     * The batch update is the only operation whose body is MsPcfRuleGroupDetailModel rather than a
     * single group model.
     */
    @ApiOperation(value = "批量更新规则组", notes = "", response = MsGeneralResponse.class, tags = "RuleGroup")
    @ApiResponses({
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class)
    })
    
    @RequestMapping(value = "/rule-group/updateRuleGroups",
        produces =  "application/json", 
        method = RequestMethod.POST)
    MsGeneralResponse updateRuleGroups(@ApiParam(value = "变更内容" ,required=true) @RequestBody MsPcfRuleGroupDetailModel ruleGroupDetail);
}
