/*
 * Exposes the endpoints for simple collection rules: list, add, update, delete, template download
 * and Excel import. Each handler forwards its path variables and body, plus the current user from
 * UserInfoHolder, to SimpleCollectionService and returns the result without change. The rules
 * themselves are handled only inside that service, and this controller keeps no state besides it.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.SimpleCollectionApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.DeleteSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportExcelRequest;
import com.calnelor.purconfig.app.model.InsertSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionResponse;
import com.calnelor.purconfig.app.model.UpdateSimpleCollectionRequest;
import com.calnelor.purconfig.app.service.SimpleCollectionService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class SimpleCollectionController implements SimpleCollectionApi {

    /**
     * Service behind every endpoint in this controller.
     */
    @Autowired
    SimpleCollectionService simpleCollectionService;

    /**
     * 删除简单归集规则
     *
     * @param request
     * @return
     */
    @Override
    public GeneralResponse deleteSimpleCollection(
            @ApiParam(value = "request", required = true) @RequestBody DeleteSimpleCollectionRequest request) {
        // Delete passes its request and the current user; the GeneralResponse comes back
        // untouched.
        return simpleCollectionService.deleteSimpleCollection(request, UserInfoHolder.get());
    }

    /**
     * 新增简单归集规则
     *
     * @param request
     * @return
     */
    @Override
    public GeneralResponse insertSimpleCollection(
            @ApiParam(value = "request", required = true) @RequestBody InsertSimpleCollectionRequest request) {
        // Insert takes InsertSimpleCollectionRequest, a separate type from update, so the two can
        // carry different fields.
        return simpleCollectionService.insertSimpleCollection(request, UserInfoHolder.get());
    }

    /**
     * 简单归集规则列表
     *
     * @param pageStatus
     * @param request
     * @return
     */
    @Override
    public ListSimpleCollectionResponse listSimpleCollection(
            @ApiParam(value = "pageStatus", required = true) @PathVariable("pageStatus") Integer pageStatus,
            @ApiParam(value = "request", required = true) @RequestBody ListSimpleCollectionRequest request) {
        // pageStatus comes from the URL path and is passed ahead of the body filter and the user;
        // its meaning is left to the service.
        return simpleCollectionService.listSimpleCollection(pageStatus, request, UserInfoHolder.get());
    }

    /**
     * 根据规则id修改简单归集规则
     *
     * @param id
     * @param request
     * @return
     */
    @Override
    public GeneralResponse updateSimpleCollection(
            @ApiParam(value = "规则id", required = true) @PathVariable("id") Long id,
            @ApiParam(value = "request", required = true) @RequestBody UpdateSimpleCollectionRequest request) {
        // The rule id comes from the path and is passed separately from the body, so the service
        // receives the target rule and the new values as distinct arguments.
        return simpleCollectionService.updateSimpleCollection(id, request, UserInfoHolder.get());
    }


    /**
     * 下载导入模板
     *
     * @return
     */
    @Override
    public GoodsTemplateResponse downloadSimpleCollectionTemplate() {
        // Template download takes no user and reuses GoodsTemplateResponse, the same reply type as
        // the goods template endpoint.
        return simpleCollectionService.downloadSimpleCollectionTemplate();
    }

    /**
     * 导入简单归集规则
     *
     * @param request
     * @return
     */
    @Override
    public GeneralResponse importExcel(
            @ApiParam(value = "request", required = true) @RequestBody ImportExcelRequest request) {
        // Import returns a plain GeneralResponse, unlike the goods import, which returns
        // ExcelImportResponse.
        return simpleCollectionService.importExcel(request, UserInfoHolder.get());
    }
}
