/*
 * Exposes the goods management endpoints: create, delete, list, update, template download and
 * Excel import. Each handler hands its request body, together with the current user from
 * UserInfoHolder, straight to GoodsService and returns that service's reply as is. The controller
 * holds no state besides the injected service, so any checks or storage happen behind
 * GoodsService.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.GoodsApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.DeleteGoodsRequest;
import com.calnelor.purconfig.app.model.ExcelImportResponse;
import com.calnelor.purconfig.app.model.GoodsInfoRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportGoodsDataRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoResponse;
import com.calnelor.purconfig.app.service.GoodsService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class GoodsController implements GoodsApi {

    /**
     * Service that performs all six goods operations; every handler in this controller delegates
     * to it.
     */
    @Autowired
    GoodsService goodsService;

    /**
     * 创建商品信息
     *
     * @param request
     * @return GeneralResponse
     */
    @Override
    public GeneralResponse createGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody GoodsInfoRequest request) {
        // Create and update share GoodsInfoRequest, so the service tells them apart only by which
        // method is called.
        return goodsService.createGoodsInfo(request, UserInfoHolder.get());
    }

    /**
     * 删除商品信息
     *
     * @param request
     * @return GeneralResponse
     */
    @Override
    public GeneralResponse deleteGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody DeleteGoodsRequest request) {
        // Delete takes its own request type and returns the service's GeneralResponse without
        // inspecting it.
        return goodsService.deleteGoodsInfo(request, UserInfoHolder.get());
    }

    /**
     * 商品管理列表查询
     *
     * @param request
     * @return ListGoodsInfoResponse
     */
    @Override
    public ListGoodsInfoResponse listGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody ListGoodsInfoRequest request) {
        // Listing returns ListGoodsInfoResponse rather than GeneralResponse, so the filter and
        // paging fields in the body reach the service together with the user.
        return goodsService.listGoodsInfo(request, UserInfoHolder.get());
    }

    /**
     * 修改商品信息
     *
     * @param request
     * @return GeneralResponse
     */
    @Override
    public GeneralResponse updateGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody GoodsInfoRequest request) {
        // Update passes the same request type as create along with the current user.
        return goodsService.updateGoodsInfo(request, UserInfoHolder.get());
    }

    /**
     * 下载商品信息模板
     *
     * @return GoodsTemplateResponse
     */
    @Override
    public GoodsTemplateResponse downloadGoodsTemplate() {
        // Template download is the only handler here that passes no user, so at this layer the
        // template does not depend on the caller.
        return goodsService.downloadGoodsTemplate();
    }

    /**
     * 商品信息上传
     *
     * @param request
     * @return ExcelImportResponse
     */
    @Override
    public ExcelImportResponse importGoodsData(
            @ApiParam(value = "request", required = true) @RequestBody ImportGoodsDataRequest request) {
        // Import returns ExcelImportResponse, the per-import result type, instead of
        // GeneralResponse.
        return goodsService.importGoodsData(request, UserInfoHolder.get());
    }
}
