/*
 * Serves the recognition extension field lookup. It reads the caller's session, puts the session's
 * group id into a request as a string, and hands that request to ConfigAppService, returning its
 * response unchanged.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.ConfigApi;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.GetRecogExtFieldRequest;
import com.calnelor.purconfig.app.service.ConfigAppService;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.cfg.CfgDto;
import com.calnelor.xplatsecurity.base.BaseAppController;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @description: Config controller
 */
@ApiV1PurConfig
public class ConfigAppController extends BaseAppController implements ConfigApi {
    @Autowired
    private ConfigAppService service;

    @Override
    public Response<List<CfgDto>> getRecogExtField() {
        // The group comes from the caller's session, not from request input.
        UserSessionInfo userSessionInfo = getUserInfo();
        GetRecogExtFieldRequest request = new GetRecogExtFieldRequest();
        // The id is stringified, so a session group id of 42 becomes "42".
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.getRecogExtField(request);
    }
}
