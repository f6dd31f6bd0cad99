/*
 * Exposes the ConfigApi configuration queries over HTTP. Each method receives a request body that
 * Spring binds to the matching request model, passes it unchanged to the shared ConfigService, and
 * returns whatever response the service builds. Apart from that injected service, the controller
 * keeps no state of its own, so lookup, validation and error handling all take place in the
 * service.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.ConfigApi;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetAuthConditionRequest;
import com.calnelor.purconfig.client.model.MsGetAuthInitialSyncPeriodRequest;
import com.calnelor.purconfig.client.model.MsGetAuthNatureMonthRequest;
import com.calnelor.purconfig.client.model.MsGetAuthWarnDaysRequest;
import com.calnelor.purconfig.client.model.MsGetRecogExtFieldRequest;
import com.calnelor.purconfig.client.model.MsGetRecogForceDataPermissionRequest;
import com.calnelor.purconfig.client.model.MsGetRuleContentDataByServiceRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.cfg.CfgDto;
import com.calnelor.purconfig.service.ConfigService;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class ConfigController implements ConfigApi {
	
	/**
	 * Spring injects this field after construction, and every endpoint below calls it.
	 */
	@Autowired
	private ConfigService service;

	@Override
	public MsGeneralResponse getAuthCondition(@ApiParam(value = "request", required = true) @RequestBody MsGetAuthConditionRequest request) {
		return service.getAuthCondition(request);
	}

	@Override
	public MsGeneralResponse getAuthInitialSyncPeriod(@ApiParam(value = "request", required = true) @RequestBody MsGetAuthInitialSyncPeriodRequest request) {
		// Calls getInitialSyncPeriod, whose name differs from the endpoint's name. A search for
		// getAuthInitialSyncPeriod in the service will not find it.
		return service.getInitialSyncPeriod(request);
	}

	@Override
	public MsGeneralResponse getAuthNatureMonth(@ApiParam(value = "request", required = true) @RequestBody MsGetAuthNatureMonthRequest request) {
		return service.getAuthNatureMonth(request);
	}

	@Override
	public MsGeneralResponse getAuthWarnDays(@ApiParam(value = "request", required = true) @RequestBody MsGetAuthWarnDaysRequest request) {
		return service.getAuthWarnDays(request);
	}

	@Override
	public MsGeneralResponse getRecogForceDataPermission(@ApiParam(value = "request", required = true) @RequestBody MsGetRecogForceDataPermissionRequest request) {
		return service.getRecogForceDataPermission(request);
	}

	@Override
	public MsGeneralResponse getRuleContentDataByService(@ApiParam(value = "request", required = true) @RequestBody MsGetRuleContentDataByServiceRequest request) {
		return service.getRuleContentDataByService(request);
	}

	@Override
	public Response<List<CfgDto>> getRecogExtField(
			@ApiParam(value = "request", required = true) @RequestBody MsGetRecogExtFieldRequest request) {
		// Unlike the other endpoints, this one passes back the service's typed Response holding a
		// list of CfgDto, not an MsGeneralResponse.
		return service.getRecogExtField(request);
	}

}
