/*
 * Exposes the configuration-group endpoints as delegates to ConfigGroupService. Each method
 * forwards its input, either a JSON body or a configGroupCode query parameter, together with the
 * current user from UserInfoHolder. It returns the service's response without change. Create and
 * update both take a ConfigGroupRequest, so the service decides from the call which operation
 * applies. The turn-out config lookup needs only the user.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.ConfigGroupApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.ConfigGroupRequest;
import com.calnelor.purconfig.app.model.DeleteConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupResponse;
import com.calnelor.purconfig.app.model.GetTurnOutConfigResponse;
import com.calnelor.purconfig.app.model.ListConfigGroupRequest;
import com.calnelor.purconfig.app.model.ListConfigGroupResponse;
import com.calnelor.purconfig.app.service.ConfigGroupService;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.UserTree;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 配置项组
 */
@ApiV1PurConfig
public class ConfigGroupController implements ConfigGroupApi {
    /**
     * Field-injected service that performs every group operation; the controller adds no logic of
     * its own.
     */
    @Autowired
    ConfigGroupService configGroupService;

    @Override
    public GeneralResponse craeteConfigGroup(
            @ApiParam(value = "request", required = true)@RequestBody ConfigGroupRequest configGroupRequest){
        // Create and update share the ConfigGroupRequest type; which operation runs depends on the
        // service method called, not on the body.
        return configGroupService.craeteConfigGroup(configGroupRequest,UserInfoHolder.get());
    };

    @Override
    public GeneralResponse updateConfigGroup(
            @ApiParam(value = "request", required = true)@RequestBody ConfigGroupRequest configGroupRequest){
        return configGroupService.updateConfigGroup(configGroupRequest,UserInfoHolder.get());
    }


    @Override
    public ListConfigGroupResponse listConfigGroup(@ApiParam(value = "request", required = true) @RequestBody ListConfigGroupRequest listConfigGroupRequest) {
        // List filters and paging go to the service unchanged.
        return configGroupService.listConfigGroup(listConfigGroupRequest,UserInfoHolder.get());
    };

    @Override
    public GetConfigGroupResponse getConfigGroup(@ApiParam(value = "request", required = true) @RequestBody GetConfigGroupRequest getConfigGroupRequest) {
        return configGroupService.getConfigGroup(getConfigGroupRequest,UserInfoHolder.get());
    }

    @Override
    public GeneralResponse deleteConfigGroup(@ApiParam(value = "request", required = true) @RequestBody DeleteConfigGroupRequest deleteConfigGroupRequest) {
        // The delete request is forwarded without checking for an empty selection, so that check
        // can happen only in the service.
        return configGroupService.deleteConfigGroup(deleteConfigGroupRequest,UserInfoHolder.get());
    }

    @Override
    public UcenterResponse<UserTree> getOrgInfoTree(@RequestParam("configGroupCode") String configGroupCode) {
        // The group code comes from the query string rather than a body. The org tree returned is
        // the UcenterResponse wrapping a UserTree, produced by the service.
        return configGroupService.getOrgInfoTree(configGroupCode,UserInfoHolder.get());
    }

    @Override
    public GetTurnOutConfigResponse getTurnOutConfig() {
        // This endpoint takes no input besides the current user, so its result depends only on who
        // is calling.
        return configGroupService.getTurnOutConfig(UserInfoHolder.get());
    }
}
