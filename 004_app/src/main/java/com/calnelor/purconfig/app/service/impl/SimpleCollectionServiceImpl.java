/*
 * Forwards simple-collection delete, insert, list, update, template download and Excel import to
 * the simple-collection client. simpleCollectionMapper converts between the app and client models.
 * Every call except the template download first builds an MsUserInfo through getMsUserInfo, which
 * makes a remote org-id lookup via UserCenterService. So each of those operations costs two remote
 * calls, and the org ids it sends are whatever that lookup returned at that moment.
 */
package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.SimpleCollectionClient;
import com.calnelor.purconfig.app.mapstruct.SimpleCollectionMapper;
import com.calnelor.purconfig.app.model.DeleteSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportExcelRequest;
import com.calnelor.purconfig.app.model.InsertSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionResponse;
import com.calnelor.purconfig.app.model.UpdateSimpleCollectionRequest;
import com.calnelor.purconfig.app.service.SimpleCollectionService;
import com.calnelor.purconfig.client.model.MsDeleteSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportExcelRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionResponse;
import com.calnelor.purconfig.client.model.MsUpdateSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.model.Response;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SimpleCollectionServiceImpl implements SimpleCollectionService {
    @Autowired
    SimpleCollectionClient simpleCollectionClient;

    @Autowired
    SimpleCollectionMapper simpleCollectionMapper;

    /**
     * Supplies the caller's org ids on every user-bearing request.
     */
    @Autowired
    UserCenterService userCenterService;

    @Override
    public GeneralResponse deleteSimpleCollection(DeleteSimpleCollectionRequest request, IAuthorizedUser user) {
        // The ids travel with the caller, whose org ids limit what is deleted.
        MsDeleteSimpleCollectionRequest msRequest = new MsDeleteSimpleCollectionRequest();
        msRequest.setIds(request.getIds());
        msRequest.setUserInfo(getMsUserInfo(user));
        MsGeneralResponse msGeneralResponse = simpleCollectionClient.deleteSimpleCollection(msRequest);
        return simpleCollectionMapper.msGeneralResponseToGeneralResponse(msGeneralResponse);
    }

    @Override
    public GeneralResponse insertSimpleCollection(InsertSimpleCollectionRequest request, IAuthorizedUser user) {
        MsGeneralResponse msResponse
                = simpleCollectionClient.insertSimpleCollection(simpleCollectionMapper
                .insertSimpleCollectionRequestToMsRequest(request)
                .userInfo(getMsUserInfo(user)));

        return simpleCollectionMapper.msGeneralResponseToGeneralResponse(msResponse);
    }

    @Override
    public ListSimpleCollectionResponse listSimpleCollection(Integer pageStatus, ListSimpleCollectionRequest request, IAuthorizedUser user) {
        MsListSimpleCollectionRequest msRequest
                = simpleCollectionMapper.listSimpleCollectionRequestToMsRequest(request);
        MsListSimpleCollectionResponse msResponse
                = simpleCollectionClient.listSimpleCollection(pageStatus, msRequest.userInfo(getMsUserInfo(user)));
        return simpleCollectionMapper.msListSimpleCollectionResponseToResponse(msResponse);
    }

    @Override
    public GeneralResponse updateSimpleCollection(Long id, UpdateSimpleCollectionRequest request, IAuthorizedUser user) {
        MsUpdateSimpleCollectionRequest msRequest = new MsUpdateSimpleCollectionRequest();

        // Update sends the ratio, the user's id and name, and the caller, whose org ids must hold the record.
        msRequest.ratio(request.getRatio())
                .sysUserId(user.getId())
                .sysUserName(user.getUserName());
        msRequest.setUserInfo(getMsUserInfo(user));
        MsGeneralResponse msResponse = simpleCollectionClient.updateSimpleCollection(id, msRequest);
        return simpleCollectionMapper.msGeneralResponseToGeneralResponse(msResponse);
    }

    @Override
    public GoodsTemplateResponse downloadSimpleCollectionTemplate() {
        MsGoodsTemplateResponse msResponse = simpleCollectionClient.downloadSimpleCollectionTemplate();
        return simpleCollectionMapper.goodsTemplateResponseToMsResponse(msResponse);
    }

    @Override
    public GeneralResponse importExcel(ImportExcelRequest request, IAuthorizedUser user) {
        // A null or empty file list returns Response.Fail without building user info, so no org
        // lookup or import call happens.
        if (CollectionUtils.isEmpty(request.getFileInfoList())) {
            return GeneralResponse.builder()
                    .code(Response.Fail)
                    .message("上传文件为空")
                    .build();
        }
        MsImportExcelRequest msRequest = new MsImportExcelRequest();
        // Only the first file is used. Its object URL is directory plus file name joined with no
        // separator, as in the goods import.
        msRequest.ossUrl(request.getFileInfoList().get(0).getFileDirectory()
                + request.getFileInfoList().get(0).getUploadFileName())
                .userInfo(getMsUserInfo(user));
        MsGeneralResponse msResponse = simpleCollectionClient.importExcel(msRequest);
        return simpleCollectionMapper.msGeneralResponseToGeneralResponse(msResponse);
    }


    /**
     * groupId is filled from the tenant id. When the org lookup fails, getOrgIds returns an empty
     * list, so the request still goes out with no org ids instead of failing here.
     */
    private MsUserInfo getMsUserInfo(IAuthorizedUser user) {
        MsUserInfo msUserInfo = new MsUserInfo();
        return msUserInfo
                .groupId(user.getTenantId())
                .sysUserId(user.getId())
                .sysUserName(user.getUserName())
                .orgIds(userCenterService.getOrgIds(user));
    }

}
