/*
 * Exposes sense word create, delete, import, read, search and update endpoints. Each one
 * overwrites request fields with values from the caller's session before delegating to
 * SenseWordAppService, whose response is returned unchanged. Every write sets group id, creating
 * user id and creating user name, and that includes file import and all three batch operations.
 * The get and search requests set only the group id. The controller performs no checks on the
 * words themselves.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.SenseWordApi;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.BatchSenseWordModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetSenseWordRequest;
import com.calnelor.purconfig.app.model.GetSenseWordResponse;
import com.calnelor.purconfig.app.model.ImportSenseWordFileRequest;
import com.calnelor.purconfig.app.model.SearchSenseWordRequest;
import com.calnelor.purconfig.app.model.SenseWordModel;
import com.calnelor.purconfig.app.service.SenseWordAppService;
import com.calnelor.xplatsecurity.base.BaseAppController;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class SenseWordAppController extends BaseAppController implements SenseWordApi {

    /**
     * This is the only collaborator, and every endpoint ends in one call to it.
     */
    @Autowired
    private SenseWordAppService service;

    /**
     * Batch create stamps each model in request.getData() in place from a single session lookup,
     * then passes the same batch object on.
     */
    @Override
    public GeneralResponse createBatchSenseWord(@ApiParam(value = "request", required = true)
                                                @RequestBody BatchSenseWordModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        for (SenseWordModel model : request.getData()) {
            model.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
            model.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
            model.setCreateUserName(userSessionInfo.getSysUserName());
        }
        return service.createBatchSenseWord(request);
    }

    @Override
    public GeneralResponse createSenseWord(@ApiParam(value = "request", required = true) @RequestBody SenseWordModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.createSenseWord(request);
    }

    /**
     * Deletes carry creator fields too, matching creates, so the service gets the caller's
     * identity for each word being removed.
     */
    @Override
    public GeneralResponse deleteBatchSenseWord(@ApiParam(value = "request", required = true)
                                                @RequestBody BatchSenseWordModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        for (SenseWordModel model : request.getData()) {
            model.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
            model.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
            model.setCreateUserName(userSessionInfo.getSysUserName());
        }
        return service.deleteBatchSenseWord(request);
    }

    @Override
    public GeneralResponse deleteSenseWord(@ApiParam(value = "request", required = true) @RequestBody SenseWordModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.deleteSenseWord(request);
    }

    /**
     * Only the group id is set on reads, and any group id the client supplied is replaced.
     */
    @Override
    public GetSenseWordResponse getSenseWord(@ApiParam(value = "request", required = true) @RequestBody GetSenseWordRequest request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.getSenseWord(request);
    }

    /**
     * File import is stamped like a single create: the request reaches the service carrying the
     * session's group and creator values.
     */
    @Override
    public GeneralResponse importSenseWordFile(@ApiParam(value = "request", required = true)
                                               @RequestBody ImportSenseWordFileRequest request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.importSenseWordFile(request);
    }

    /**
     * Search requests are handled like get: only the group id is taken from the session.
     */
    @Override
    public GetSenseWordResponse searchSenseWord(@ApiParam(value = "request", required = true) @RequestBody SearchSenseWordRequest request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.searchSenseWord(request);
    }

    /**
     * Batch update stamps creator fields on every model, unlike the rule group batch update, which
     * sets only the group id.
     */
    @Override
    public GeneralResponse updateBatchSenseWord(@ApiParam(value = "request", required = true)
                                                @RequestBody BatchSenseWordModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        for (SenseWordModel model : request.getData()) {
            model.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
            model.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
            model.setCreateUserName(userSessionInfo.getSysUserName());
        }
        return service.updateBatchSenseWord(request);
    }

    /**
     * A single update overwrites the request's creator id and name with the current caller, the
     * same as create.
     */
    @Override
    public GeneralResponse updateSenseWord(@ApiParam(value = "request", required = true) @RequestBody SenseWordModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.updateSenseWord(request);
    }


}
