/*
 * Serves the open variant of the field-configuration API: each method hands its path or body
 * arguments to FieldConfigOpenService and returns the plain DTO list it yields. Unlike
 * FieldConfigController there is no response envelope, code or message, and no input is checked
 * here.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.FieldConfigOpenApi;
import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.purconfig.service.FieldConfigOpenService;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class FieldConfigOpenController implements FieldConfigOpenApi {

    @Autowired
    FieldConfigOpenService fieldConfigOpenService;

    /**
     * The body is a bare JSON array of camel-case column names, not an object wrapping them.
     */
    @Override
    public List<FieldConfigCommonDTO> getFieldConfigCommon(
        @ApiParam(value = "获取通用字段配置请求", required = true) @RequestBody List<String> columnCamelNames) {
        return fieldConfigOpenService.getFieldConfigCommon(columnCamelNames);
    }

    @Override
    public List<CustomExportDTO> getExportTemplate(
        @ApiParam(value = "套系编号", required = true) @PathVariable("seriesNo") Long seriesNo) {
        return fieldConfigOpenService.getExportTemplate(seriesNo);
    }

    /**
     * Returns the same DTO type as the common lookup, but scoped by the tenant id from the path.
     */
    @Override
    public List<FieldConfigCommonDTO> getFieldConfigGroup(
        @ApiParam(value = "租户ID", required = true) @PathVariable("tenantId") Long tenantId,
        @ApiParam(value = "获取租户自定义字段配置请求", required = true) @RequestBody List<String> columnCamelNames) {
        return fieldConfigOpenService.getFieldConfigGroup(tenantId, columnCamelNames);
    }

    @Override
    public List<FieldConfigCommonDTO> getCustomExtFieldConfig(
        @ApiParam(value = "租户ID", required = true) @PathVariable("tenantId") Long tenantId) {
        return fieldConfigOpenService.getCustomExtFieldConfig(tenantId);
    }

    /**
     * CommonCodeDTO serves both as the query body and as the element type of the returned list.
     */
    @Override
    public List<CommonCodeDTO> getCommonCode(
        @ApiParam(value = "获取小代码配置请求", required = true) @RequestBody CommonCodeDTO request) {
        return fieldConfigOpenService.getCommonCode(request);
    }

}
