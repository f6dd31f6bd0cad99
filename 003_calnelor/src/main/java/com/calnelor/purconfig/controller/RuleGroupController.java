/*
 * Serves the rule group endpoints declared by RuleGroupApi: create, update, delete and
 * conflict-check a group, attach a rule to a group, and read groups by request, by group id or by
 * name. Each delegating method binds the HTTP request body to its model through Spring, forwards
 * it unchanged to the one injected RuleGroupService, and returns that service's response as is.
 * Several endpoints share MsPcfRuleGroupModel or MsGetRuleGroupRequest as input, so changing one
 * of those models affects every endpoint that takes it.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.RuleGroupApi;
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
import com.calnelor.purconfig.service.RuleGroupService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class RuleGroupController implements RuleGroupApi {

	/**
	 * This is the only collaborator. Spring sets it by field injection after construction.
	 */
	@Autowired
	private RuleGroupService service;
	
	@Override
	public Response<Void> attachRuleToRuleGroup(@ApiParam(value = "request", required = true) @RequestBody MsPcfRuleModel request) {
		return service.attachRuleToRuleGroup(request);
	}
	
	@Override
	public MsGeneralResponse checkRuleGroupConflict(@ApiParam(value = "request", required = true) @RequestBody MsPcfRuleGroupModel request) {
		return service.checkRuleGroupConflict(request);
	}
	
	@Override
	public Response<Long> createRuleGroup(@ApiParam(value = "request", required = true) @RequestBody MsPcfRuleGroupModel request) {
		return service.createRuleGroup(request);
	}
	
	@Override
	public MsGeneralResponse deleteRuleGroup(@ApiParam(value = "request", required = true) @RequestBody MsPcfRuleGroupModel request) {
		return service.deleteRuleGroup(request);
	}
	
	@Override
	public MsGetRuleGroupResponse getRuleGroup(@ApiParam(value = "request", required = true) @RequestBody MsGetRuleGroupRequest request) {
		// Routes to getRuleGroupDetailInfo, and updateRuleGroup below routes to
		// updateRuleGroupDetail. In both cases the service method name differs from the endpoint
		// name.
		return service.getRuleGroupDetailInfo(request);
	}

	@Override
	public MsGetRuleGroupResponse getRuleGroupByGroupId(@ApiParam(value = "request", required = true) @RequestBody MsGetRuleGroupRequest request) {
		return service.getRuleGroupByGroupId(request);
	}

	@Override
	public MsGetRuleGroupResponse searchRuleGroupByName(@ApiParam(value = "request", required = true) @RequestBody MsSearchRuleGroupRequest request) {
		return service.searchRuleGroupByName(request);
	}

	@Override
	public MsGeneralResponse updateRuleGroup(@ApiParam(value = "request", required = true) @RequestBody MsPcfRuleGroupModel request) {
		return service.updateRuleGroupDetail(request);
	}

	@Override
	public MsGetRuleGroupListResponse getRuleGroupListOrInit(@ApiParam(value = "request", required = true) @RequestBody MsGetRuleGroupRequest request) {
		// The list-or-init behaviour lives entirely in the service. This endpoint adds nothing to
		// the request or to the returned list response.
		return service.getRuleGroupListOrInit(request);
	}

	@Override
	public MsGetRuleGroupDeatilResponse getRuleGroupDetail(@ApiParam(value = "request", required = true) @RequestBody MsGetRuleGroupRequest request) {
		// not implemented
		return null;
	}

	@Override
	public MsGeneralResponse updateRuleGroups(@ApiParam(value = "request", required = true) @RequestBody MsPcfRuleGroupDetailModel request) {
		// not implemented
		return null;
	}

}
