/*
 * Serves GoodsApi for goods information: create, delete, list, update, fetch, template download
 * and Excel data import. Create, list, update and import first pass the request's user info
 * through checkUserInfo, which requires a group id. Delete, fetch and template download go
 * straight to GoodsService without that check. Apart from this guard, each method returns the
 * service's response unchanged.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.GoodsApi;
import com.calnelor.purconfig.client.model.MsDeleteGoodsRequest;
import com.calnelor.purconfig.client.model.MsExcelImportResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportGoodsDataRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.service.GoodsService;
import com.calnelor.xplatframework.exception.ResultCode;

import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class GoodsController implements GoodsApi {

    private static final Logger log = LoggerFactory.getLogger(GoodsController.class);

    @Autowired
    GoodsService goodsService;


    @Override
    public MsGeneralResponse createGoodsInfo(@ApiParam(value = "request", required = true) @RequestBody MsGoodsInfoRequest request) {
        // Runs before the service, so a request without user info or group id fails with
        // PERMISSION_NO_ACCESS and never reaches GoodsService.
        checkUserInfo(request.getUserInfo());

        return goodsService.createGoodsInfo(request);
    }

    @Override
    public MsGeneralResponse deleteGoodsInfo(@ApiParam(value = "request", required = true) @RequestBody MsDeleteGoodsRequest request) {

        // Forwarded without the user-info guard that create, list, update and import apply.
        return goodsService.deleteGoodsInfo(request);
    }


    @Override
    public MsListGoodsInfoResponse listGoodsInfo(@ApiParam(value = "request", required = true) @RequestBody MsListGoodsInfoRequest request) {
        // Same guard as create, applied before listing.
        checkUserInfo(request.getUserInfo());
        return goodsService.listGoodsInfo(request);
    }

    @Override
    public MsGeneralResponse updateGoodsInfo(@ApiParam(value = "request", required = true) @RequestBody MsGoodsInfoRequest request) {
        checkUserInfo(request.getUserInfo());
        return goodsService.updateGoodsInfo(request);
    }

    @Override
    public MsListGoodsInfoResponse getGoodsInfo(@ApiParam(value = "request", required = true) @RequestBody MsGetGoodsInfoRequest request) {
        return goodsService.getGoodsInfo(request);
    }

    @Override
    public MsGoodsTemplateResponse downloadGoodsTemplate() {
        return goodsService.downloadGoodsTemplate();
    }

    @Override
    public MsExcelImportResponse importGoodsData(@ApiParam(value = "request", required = true) @RequestBody MsImportGoodsDataRequest request) {
        // Import is guarded the same way, so an import without a group id never reaches the
        // service.
        checkUserInfo(request.getUserInfo());
        return goodsService.importGoodsData(request);
    }


    /**
     * Asserts that the condition is false, so it passes only when userInfo and its group id are
     * both non-null. Because || short-circuits, getGroupId is never called on a null userInfo. For
     * example, user info present with a null group id makes the condition true and fails with
     * PERMISSION_NO_ACCESS. No other user-info field is examined.
     */
    private void checkUserInfo(MsUserInfo userInfo) {
        AssertTools.isFalse(null == userInfo || null == userInfo.getGroupId(), ResultCode.PERMISSION_NO_ACCESS);
    }
}
