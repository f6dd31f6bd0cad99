/*
 * Declares the outward-facing field configuration endpoints, each under an open path segment and
 * tagged Field-Config-Open. Unlike the Ms*Response wrappers of the internal field-config API,
 * every method here returns a bare list of DTOs. No method takes user information, so lookups are
 * keyed only by tenant id, series number, a string list or a code DTO.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "FieldConfigOpenApi", description = "对外提供接口")
public interface FieldConfigOpenApi {
    /**
     * Reads common field configuration for the strings in the body. The body is a plain JSON array
     * of strings, not a request object.
     */
    @ApiOperation(value = "获取通用字段配置", notes = "", response = List.class, tags = {"Field-Config-Open", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "获取通用字段配置结果", response = List.class)})
    @RequestMapping(value = "/field-config/common/open/getFieldConfigCommon",
            produces = "application/json",
            method = RequestMethod.POST)
    List<FieldConfigCommonDTO> getFieldConfigCommon(@ApiParam(value = "获取通用字段配置请求", required = true) @RequestBody
    List<String> request);

    /**
     * A GET with only the series number in the path, so unlike the internal removeExportTemplate
     * it needs no page id or user info. One series can yield several CustomExportDTO entries in
     * the returned list.
     */
    @ApiOperation(value = "根据套系编号获取导出套系", notes = "", response = List.class, tags = {"Field-Config-Open", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = List.class)})
    @RequestMapping(value = "/field-config/custom/open/getExportTemplate/{seriesNo}",
            produces = "application/json",
            method = RequestMethod.GET)
    List<CustomExportDTO> getExportTemplate(@ApiParam(value = "套系编号", required = true) @PathVariable("seriesNo") Long seriesNo);

    /**
     * Takes the same string-list body as getFieldConfigCommon but is scoped to the tenant id in
     * the path. It returns tenant-level configuration in the same FieldConfigCommonDTO shape.
     */
    @ApiOperation(value = "获取租户自定义字段配置", notes = "", response = List.class, tags = {"Field-Config-Open", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "获取租户自定义字段配置结果", response = List.class)})
    @RequestMapping(value = "/field-config/group/open/getFieldConfigGroup/{tenantId}",
            produces = "application/json",
            method = RequestMethod.POST)
    List<FieldConfigCommonDTO> getFieldConfigGroup(@ApiParam(value = "租户ID", required = true) @PathVariable("tenantId") Long tenantId,
                                                   @ApiParam(value = "获取租户自定义字段配置请求", required = true) @RequestBody
    List<String> request);

    /**
     * CommonCodeDTO serves both as the query sent in the body and as the element type of the
     * returned list.
     */
    @ApiOperation(value = "获取小代码配置", notes = "", response = List.class, tags = {"Field-Config-Open", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "获取小代码配置结果", response = List.class)})
    @RequestMapping(value = "/field-config/common-code/open/getCommonCode",
            produces = "application/json",
            method = RequestMethod.POST)
    List<CommonCodeDTO> getCommonCode(@ApiParam(value = "获取小代码配置请求", required = true) @RequestBody
                                                      CommonCodeDTO request);

    /**
     * A GET keyed only by tenant id, with no filter list. It returns that tenant's custom
     * extension field configuration as FieldConfigCommonDTO items.
     */
    @ApiOperation(value = "获取租户自定义扩展字段配置", notes = "", response = List.class, tags = {"Field-Config-Open", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "获取租户自定义扩展字段配置", response = List.class)})
    @RequestMapping(value = "/field-config/group/open/getCustomExtFieldConfig/{tenantId}",
            produces = "application/json",
            method = RequestMethod.GET)
    List<FieldConfigCommonDTO> getCustomExtFieldConfig(@ApiParam(value = "租户ID", required = true) @PathVariable("tenantId") Long tenantId);
}
