/*
 * Forwards config group create, update, list, get and delete calls, plus the turn-out config
 * lookup, to a downstream config group client, and serves the caller's org tree from the user
 * centre. Most methods follow one path: log the request, copy its properties into the matching Ms
 * request, attach the caller identity built by dealUserInfo, call the client, copy the reply into
 * a fresh app response and log it. The class keeps no state between calls beyond its three
 * injected collaborators.
 */
package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.ConfigGroupClient;
import com.calnelor.purconfig.app.client.UcenterClient;
import com.calnelor.purconfig.app.model.ConfigGroupRequest;
import com.calnelor.purconfig.app.model.DeleteConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroup;
import com.calnelor.purconfig.app.model.GetConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupResponse;
import com.calnelor.purconfig.app.model.GetTurnOutConfigResponse;
import com.calnelor.purconfig.app.model.ListConfigGroupRequest;
import com.calnelor.purconfig.app.model.ListConfigGroupResponse;
import com.calnelor.purconfig.app.service.ConfigGroupService;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsDeleteConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGetTurnOutConfigResponse;
import com.calnelor.purconfig.client.model.MsListConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsListConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.UserOrgRequest;
import com.calnelor.purconfig.client.model.UserTree;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.common.util.BeanUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigGroupServiceImpl implements ConfigGroupService {

    private static final Logger log = LoggerFactory.getLogger(ConfigGroupServiceImpl.class);

    @Autowired
    ConfigGroupClient configGroupClient;

    /**
     * Supplies the org ids put into every MsUserInfo, while ucenterClient is used only by
     * getOrgInfoTree.
     */
    @Autowired
    UserCenterService userCenterService;
    @Autowired
    UcenterClient ucenterClient;

    @Override
    public GeneralResponse craeteConfigGroup(ConfigGroupRequest request, IAuthorizedUser user) {
        GeneralResponse response = new GeneralResponse();
        log.info("createConfigGroup request : {}", request);
        MsConfigGroupRequest msRequest = new MsConfigGroupRequest();
        // The copy matches properties by name, so request fields without a same-named counterpart
        // are not forwarded; userInfo is set after the copy so that the copy cannot overwrite it.
        BeanUtils.copyProperties(request, msRequest);
        msRequest.setUserInfo(dealUserInfo(user));
        // Exceptions from the client are not caught here and reach the caller unchanged.
        MsGeneralResponse msResponse = configGroupClient.craeteConfigGroup(msRequest);
        // The app response carries only what has a same-named property on the client reply; its
        // other fields keep their defaults.
        BeanUtils.copyProperties(msResponse, response);
        log.info("createConfigGroup response : {}", response);
        return response;
    }

    @Override
    public GeneralResponse updateConfigGroup(ConfigGroupRequest request, IAuthorizedUser user) {
        GeneralResponse response = new GeneralResponse();
        log.info("updateConfigGroup request : {}", request);
        MsConfigGroupRequest msRequest = new MsConfigGroupRequest();
        BeanUtils.copyProperties(request, msRequest);
        msRequest.setUserInfo(dealUserInfo(user));
        // Same shape as create, differing only in which client method is called.
        MsGeneralResponse msResponse = configGroupClient.updateConfigGroup(msRequest);
        BeanUtils.copyProperties(msResponse, response);
        log.info("updateConfigGroup response : {}", response);
        return response;
    }

    @Override
    public ListConfigGroupResponse listConfigGroup(ListConfigGroupRequest request, IAuthorizedUser user) {
        ListConfigGroupResponse response = new ListConfigGroupResponse();
        log.info("listConfigGroup request : {}", request);
        MsListConfigGroupRequest msRequest = new MsListConfigGroupRequest();
        BeanUtils.copyProperties(request, msRequest);
        msRequest.setUserInfo(dealUserInfo(user));
        // The caller identity sent with the list request is what the downstream side can use to
        // limit the returned groups.
        MsListConfigGroupResponse msResponse = configGroupClient.listConfigGroup(msRequest);
        BeanUtils.copyProperties(msResponse, response);
        log.info("listConfigGroup response : {}", response);
        return response;
    }

    @Override
    public GetConfigGroupResponse getConfigGroup(GetConfigGroupRequest request, IAuthorizedUser user) {
        GetConfigGroupResponse response = new GetConfigGroupResponse();
        // The result object is created up front because the nested copy below writes into
        // response.getResult(), which would otherwise be null.
        response.setResult(new GetConfigGroup());
        log.info("getConfigGroup request : {}", request);
        MsGetConfigGroupRequest msRequest = new MsGetConfigGroupRequest();
        BeanUtils.copyProperties(request, msRequest);
        msRequest.setUserInfo(dealUserInfo(user));
        MsGetConfigGroupResponse msResponse = configGroupClient.getConfigGroup(msRequest);
        // The top-level fields are copied with Spring's BeanUtils, and the nested result is then
        // copied field by field into the pre-created GetConfigGroup.
        org.springframework.beans.BeanUtils.copyProperties(msResponse, response);
        BeanUtils.copyProperties(msResponse.getResult(), response.getResult());
        log.info("getConfigGroup response : {}", response);
        return response;
    }

    @Override
    public GeneralResponse deleteConfigGroup(DeleteConfigGroupRequest request, IAuthorizedUser user) {
        GeneralResponse response = new GeneralResponse();
        log.info("deleteConfigGroup request : {}", request);
        MsDeleteConfigGroupRequest msRequest = new MsDeleteConfigGroupRequest();
        // Only the id collection is passed on; no bean copy is done, so any other field on the
        // delete request is ignored.
        msRequest.setConfigGroupIds(request.getConfigGroupIds());
        msRequest.setUserInfo(dealUserInfo(user));
        MsGeneralResponse msResponse = configGroupClient.deleteConfigGroup(msRequest);
        BeanUtils.copyProperties(msResponse, response);
        log.info("deleteConfigGroup response : {}", response);
        return response;
    }

    /**
     * The org tree the caller may see, from the user centre behind the purconfig service.
     */
    @Override
    public UcenterResponse<UserTree> getOrgInfoTree(String configGroupCode, IAuthorizedUser user) {
        log.info("getOrgInfoTree request : {}", configGroupCode);
        // The downstream request is built only from the caller's login id and modules;
        // configGroupCode is logged but not sent.
        UserOrgRequest request = UserOrgRequest.builder()
                .loginId(user.getLoginId())
                .modules(user.getModules())
                .build();
        // The user id travels as a separate argument beside the request body.
        UcenterResponse<UserTree> response = ucenterClient.getUserTree(user.getId(), request);
        log.info("getOrgInfoTree response : {}", response);
        return response;
    }

    @Override
    public GetTurnOutConfigResponse getTurnOutConfig(IAuthorizedUser user) {
        log.info("开始获取进转出配置");
        GetTurnOutConfigResponse response = new GetTurnOutConfigResponse();
        // The get-group request type is reused with only userInfo set, so every other field keeps
        // its default value.
        MsGetConfigGroupRequest msRequest = new MsGetConfigGroupRequest();
        msRequest.setUserInfo(dealUserInfo(user));
        MsGetTurnOutConfigResponse msResponse = configGroupClient.getTurnOutConfig(msRequest);
        // The reply is copied by property name, so the app response holds only fields the client
        // reply also has.
        BeanUtils.copyProperties(msResponse, response);
        log.info("结束获取进转出配置, response:{}", response);
        return response;
    }

    /**
     * Maps the caller into the downstream identity: tenant id becomes groupId, user id becomes
     * sysUserId and user name becomes sysUserName.
     */
    private MsUserInfo dealUserInfo(IAuthorizedUser user) {
        MsUserInfo msUserInfo = new MsUserInfo();
        msUserInfo.setGroupId(user.getTenantId());
        msUserInfo.setSysUserId(user.getId());
        msUserInfo.setSysUserName(user.getUserName());
        // This lookup runs on every client call, because each method builds a fresh MsUserInfo
        // instead of reusing one.
        msUserInfo.setOrgIds(userCenterService.getOrgIds(user));
        return msUserInfo;
    }

}
