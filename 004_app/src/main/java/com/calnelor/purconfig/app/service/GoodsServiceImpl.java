/*
 * Passes goods requests from the app layer to the downstream goods client and maps each reply back
 * to an app-layer response. Each operation builds the client request model and attaches a separate
 * MsUserInfo copied from the session, so the downstream call carries the acting user. It then
 * makes one client call and turns the reply into the app response. Create, delete, list and update
 * use the same copy-in and copy-out pattern. Template download and data import map fields by hand,
 * and they add empty-list handling and input checks.
 */
package com.calnelor.purconfig.app.service;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.app.client.GoodsClient;
import com.calnelor.purconfig.app.model.DeleteGoodsRequest;
import com.calnelor.purconfig.app.model.DownloadTemplateModel;
import com.calnelor.purconfig.app.model.ExcelImportResponse;
import com.calnelor.purconfig.app.model.ExcelImportResult;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GoodsInfoRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportFileInfo;
import com.calnelor.purconfig.app.model.ImportGoodsDataRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoResponse;
import com.calnelor.purconfig.client.model.MsDeleteGoodsRequest;
import com.calnelor.purconfig.client.model.MsDownloadTemplateModel;
import com.calnelor.purconfig.client.model.MsExcelImportResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportGoodsDataRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.xplatframework.common.util.BeanUtils;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoodsServiceImpl implements GoodsService {

    private static final Logger log = LoggerFactory.getLogger(GoodsServiceImpl.class);

    /**
     * This is the downstream client behind every operation here. Its replies are always converted
     * into app-layer models and are never returned as they are.
     */
    @Autowired
    GoodsClient goodsClient;

    @Autowired
    FilterAppServiceImpl filterAppService;

    /**
     * Copies the app request into the client model, then attaches user info copied from the
     * session. After the client call, the code, message and other properties of the client reply
     * are copied onto a new GeneralResponse.
     */
    @Override
    public GeneralResponse createGoodsInfo(GoodsInfoRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        MsGoodsInfoRequest msRequest = new MsGoodsInfoRequest();
        BeanUtils.copyProperties(request, msRequest);
        MsUserInfo msUserInfo = new MsUserInfo();
        BeanUtils.copyProperties(userSessionInfo, msUserInfo);
        msRequest.setUserInfo(msUserInfo);
        MsGeneralResponse msGeneralResponse = goodsClient.createGoodsInfo(msRequest);
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    /**
     * Same shape as createGoodsInfo, using the delete request model. The outcome comes only from
     * the client reply, with no local checks.
     */
    @Override
    public GeneralResponse deleteGoodsInfo(DeleteGoodsRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        MsDeleteGoodsRequest msRequest = new MsDeleteGoodsRequest();
        BeanUtils.copyProperties(request, msRequest);
        MsUserInfo msUserInfo = new MsUserInfo();
        BeanUtils.copyProperties(userSessionInfo, msUserInfo);
        msRequest.setUserInfo(msUserInfo);
        MsGeneralResponse msGeneralResponse = goodsClient.deleteGoodsInfo(msRequest);
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    /**
     * The goods list and any paging data reach the caller only through the property copy from the
     * client response at the end.
     */
    @Override
    public ListGoodsInfoResponse listGoodsInfo(ListGoodsInfoRequest request, UserSessionInfo userSessionInfo) {
        ListGoodsInfoResponse response = new ListGoodsInfoResponse();
        MsListGoodsInfoRequest msRequest = new MsListGoodsInfoRequest();
        BeanUtils.copyProperties(request, msRequest);
        MsUserInfo msUserInfo = new MsUserInfo();
        BeanUtils.copyProperties(userSessionInfo, msUserInfo);
        msRequest.setUserInfo(msUserInfo);
        MsListGoodsInfoResponse msListGoodsInfoResponse = goodsClient.listGoodsInfo(msRequest);
        BeanUtils.copyProperties(msListGoodsInfoResponse, response);
        return response;
    }

    /**
     * Reuses the same request model as createGoodsInfo. Create and update differ only in which
     * client method is called.
     */
    @Override
    public GeneralResponse updateGoodsInfo(GoodsInfoRequest request, UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        MsGoodsInfoRequest msRequest = new MsGoodsInfoRequest();
        BeanUtils.copyProperties(request, msRequest);
        MsUserInfo msUserInfo = new MsUserInfo();
        BeanUtils.copyProperties(userSessionInfo, msUserInfo);
        msRequest.setUserInfo(msUserInfo);
        MsGeneralResponse msGeneralResponse = goodsClient.updateGoodsInfo(msRequest);
        BeanUtils.copyProperties(msGeneralResponse, response);
        return response;
    }

    /**
     * Passes the client's code and message through unchanged and rebuilds each template entry with
     * only its display name and key.
     */
    @Override
    public GoodsTemplateResponse downloadGoodsTemplate() {

        GoodsTemplateResponse response = new GoodsTemplateResponse();
        MsGoodsTemplateResponse clientResponse = goodsClient.downloadGoodsTemplate();
        response.setCode(clientResponse.getCode());
        response.setMessage(clientResponse.getMessage());
        // Starts as an empty list, so a null client result gives the caller an empty result list
        // instead of null.
        List<DownloadTemplateModel> modelList = Lists.newArrayList();
        if(clientResponse.getResult() != null){
            List<MsDownloadTemplateModel> list = clientResponse.getResult();
            modelList = list.stream().map(r -> {
                DownloadTemplateModel model = new DownloadTemplateModel();
                model.setFileDisplayName(r.getFileDisplayName());
                model.setKey(r.getKey());
                return model;
            }).collect(Collectors.toList());

        }

        response.setResult(modelList);
        return response;
    }

    /**
     * Imports goods from one uploaded file by sending its storage key and the session user to the
     * client.
     */
    @Override
    public ExcelImportResponse importGoodsData(ImportGoodsDataRequest request, UserSessionInfo userSessionInfo) {
        ExcelImportResponse response = new ExcelImportResponse();

        List<ImportFileInfo> fileInfos = request.getFileInfoList();
        // A missing or empty file list is rejected with PARAM_IS_INVALID before any client call is
        // made.
        if (CollectionUtils.isEmpty(fileInfos)) {
            return response.code(ResultCode.PARAM_IS_INVALID.code())
                    .message(ResultCode.PARAM_IS_INVALID.message());
        }
        // Only the first file is imported, and any other entries in the list are ignored.
        ImportFileInfo importFileInfo = fileInfos.get(0);

        MsImportGoodsDataRequest msImportGoodsDataRequest = new MsImportGoodsDataRequest();
        // The storage key is the directory and the upload file name joined with no separator
        // added. For example, "uploads/" and "items.xlsx" give "uploads/items.xlsx", while a
        // directory without a trailing separator runs straight into the file name.
        msImportGoodsDataRequest.setOssKey(importFileInfo.getFileDirectory() + importFileInfo.getUploadFileName());

        MsUserInfo userInfo = new MsUserInfo();
        BeanUtils.copyProperties(userSessionInfo, userInfo);
        msImportGoodsDataRequest.setUserInfo(userInfo);
        MsExcelImportResponse msExcelImportResponse = goodsClient.importGoodsData(msImportGoodsDataRequest);

        // Code and message are passed through whatever the outcome. The import result is copied
        // only when the code equals Response.OK; otherwise the result stays unset.
        response.setCode(msExcelImportResponse.getCode());
        response.setMessage(msExcelImportResponse.getMessage());
        if (Response.OK.equals(msExcelImportResponse.getCode())) {
            ExcelImportResult result = new ExcelImportResult();
            BeanUtils.copyProperties(msExcelImportResponse.getResult(), result);
            response.setResult(result);
        }
        return response;
    }

}
