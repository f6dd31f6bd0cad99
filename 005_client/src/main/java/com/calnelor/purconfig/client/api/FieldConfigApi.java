/*
 * Declares the HTTP contract for reading and changing field configuration at three levels:
 * system-wide common fields, tenant-level field groups, and per-user filter, view and
 * export-template choices. It also covers code-table lookups and cache clearing. Every operation
 * is a JSON-producing endpoint under /field-config, and all but one use POST, so even reads send
 * their query in a request body or path variables. Write operations answer with MsGeneralResponse,
 * while reads return a typed Ms*Response. The interface holds no state and needs no call order;
 * the annotations alone bind each method to its path, verb and parameters for Spring MVC and
 * Swagger.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsCommonCodeQueryRequest;
import com.calnelor.purconfig.client.model.MsCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsCustomFilterResponse;
import com.calnelor.purconfig.client.model.MsCustomViewResponse;
import com.calnelor.purconfig.client.model.MsExportTemplatesResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomFilterFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomViewFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;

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

/**
 * Swagger lists this interface as the field-config API, and every operation below also carries the
 * Field-Config tag, which documentation tooling uses for grouping.
 */
@Api(value = "field-config", description = "the field-config API")
public interface FieldConfigApi {
    /**
     * Adds a tenant-level field configuration group. It shares MsFieldConfigGroupRequest with
     * updateFieldConfigGroup, and the two differ only by path, so a change to that request type
     * alters both the add and the update contract.
     */
    @ApiOperation(value = "添加租户维度字段配置", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/group/addFieldConfigGroup",
            produces = "application/json",
            method = RequestMethod.POST)
    MsGeneralResponse addFieldConfigGroup(@ApiParam(value = "request", required = true) @RequestBody
    MsFieldConfigGroupRequest request);


    /**
     * The cache key is a path variable, as the service and the app pass it.
     */
    @ApiOperation(value = "根据缓存key清理缓存", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/group/clearCacheConfigGroup/{cacheKey}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsGeneralResponse clearCacheConfigGroup(@ApiParam(value = "缓存key", required = true) @PathVariable("cacheKey")
    String cacheKey);


    /**
     * Looks up common code-table entries matching the conditions in MsCommonCodeQueryRequest. The
     * conditions travel in the request body rather than the URL, which is why this lookup uses
     * POST.
     */
    @ApiOperation(value = "根据条件获取公用-代码表", notes = "", response = MsCommonCodeResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsCommonCodeResponse.class)})
    @RequestMapping(value = "/field-config/common-code/getCommonCode",
            produces = "application/json",
            method = RequestMethod.POST)
    MsCommonCodeResponse getCommonCode(@ApiParam(value = "request", required = true) @RequestBody
    MsCommonCodeQueryRequest request);


    /**
     * Combines two reads in one call: the tenant-level configured fields for the tenant id in the
     * path, plus the common-code values of its enumerated fields. The MsUserInfo body is required
     * as well, so a caller must send both the path id and the user.
     */
    @ApiOperation(value = "根据租户id获取租户维度配置字段并且取得枚举字段小代码", notes = "", response = MsConfigGroupAndCommonCodeResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsConfigGroupAndCommonCodeResponse.class)})
    @RequestMapping(value = "/field-config/custom/getConfigGroupAndCommonCode/{tenantId}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsConfigGroupAndCommonCodeResponse getConfigGroupAndCommonCode(@ApiParam(value = "租户id", required = true) @PathVariable("tenantId") Long tenantId, @ApiParam(value = "request", required = true) @RequestBody
    MsUserInfo userInfo);


    /**
     * Returns the current user's saved filter conditions for one page. The path pageId is
     * documented as 1 for the invoice pool page and 2 for the authentication page. For example,
     * POST /field-config/custom/getCustomFilterFields/1 with a user info body reads the invoice
     * pool filters. Unlike the save endpoint, 0 is not listed here.
     */
    @ApiOperation(value = "获取用户自定义筛选条件", notes = "", response = MsCustomFilterResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsCustomFilterResponse.class)})
    @RequestMapping(value = "/field-config/custom/getCustomFilterFields/{pageId}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsCustomFilterResponse getCustomFilterFields(@ApiParam(value = "pageId(1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId, @ApiParam(value = "request", required = true) @RequestBody
    MsUserInfo userInfo);


    /**
     * Same shape as getCustomFilterFields, but for the user's visible columns. For example, pageId
     * 2 with a user info body reads the column choice for the authentication page, returned as
     * MsCustomViewResponse.
     */
    @ApiOperation(value = "获取用户自定义展示列", notes = "", response = MsCustomViewResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsCustomViewResponse.class)})
    @RequestMapping(value = "/field-config/custom/getCustomViewFields/{pageId}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsCustomViewResponse getCustomViewFields(@ApiParam(value = "pageId(1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId, @ApiParam(value = "request", required = true) @RequestBody
    MsUserInfo userInfo);


    /**
     * Fetches export template series. Unlike the save and remove endpoints, there is no pageId in
     * the path, so any page or user selection has to be carried inside MsGetExportTemplateRequest.
     */
    @ApiOperation(value = "获取导出套系", notes = "", response = MsExportTemplatesResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsExportTemplatesResponse.class)})
    @RequestMapping(value = "/field-config/custom/getExportTemplates",
            produces = "application/json",
            method = RequestMethod.POST)
    MsExportTemplatesResponse getExportTemplates(@ApiParam(value = "request", required = true) @RequestBody
    MsGetExportTemplateRequest request);


    /**
     * Queries the system-wide common field configuration table. Compare getFieldConfigGroup, which
     * reads tenant-level configuration with a different request and response type.
     */
    @ApiOperation(value = "查询系统通用字段配置表", notes = "", response = MsFieldConfigCommonResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsFieldConfigCommonResponse.class)})
    @RequestMapping(value = "/field-config/common/getFieldConfigCommon",
            produces = "application/json",
            method = RequestMethod.POST)
    MsFieldConfigCommonResponse getFieldConfigCommon(@ApiParam(value = "request", required = true) @RequestBody
    MsFieldConfigCommonQueryRequest request);


    /**
     * Queries tenant-level field configuration using the criteria in
     * MsFieldConfigGroupQueryRequest. Its response type is shared with getFieldsByTenantId, so
     * both return the same structure.
     */
    @ApiOperation(value = "查询租户维度字段配置", notes = "", response = MsFieldConfigGroupResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsFieldConfigGroupResponse.class)})
    @RequestMapping(value = "/field-config/group/getFieldConfigGroup",
            produces = "application/json",
            method = RequestMethod.POST)
    MsFieldConfigGroupResponse getFieldConfigGroup(@ApiParam(value = "request", required = true) @RequestBody
    MsFieldConfigGroupQueryRequest request);


    /**
     * Lists a tenant's fields, yet the only input is the MsUserInfo body. The tenant id therefore
     * has to come from that user info, not from the path as in getConfigGroupAndCommonCode.
     */
    @ApiOperation(value = "根据租户id获取字段列表", notes = "", response = MsFieldConfigGroupResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsFieldConfigGroupResponse.class)})
    @RequestMapping(value = "/field-config/group/getFieldsByTenantId",
            produces = "application/json",
            method = RequestMethod.POST)
    MsFieldConfigGroupResponse getFieldsByTenantId(@ApiParam(value = "request", required = true) @RequestBody
    MsUserInfo request);


    /**
     * The only DELETE in this interface. It removes the export template series identified by
     * seriesNo for the path pageId (0 default, 1 invoice pool, 2 authentication). It still
     * requires the MsUserInfo request body, so callers must use a client that sends a body with
     * DELETE.
     */
    @ApiOperation(value = "根据套系编号删除指定导出套系", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/custom/removeExportTemplate/{pageId}/{seriesNo}",
            produces = "application/json",
            method = RequestMethod.DELETE)
    MsGeneralResponse removeExportTemplate(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId, @ApiParam(value = "套系编号", required = true) @PathVariable("seriesNo") Long seriesNo, @ApiParam(value = "request", required = true) @RequestBody
    MsUserInfo userInfo);


    /**
     * Saves the user's filter conditions for a page, with the field choices carried in
     * MsSaveCustomFilterFieldRequest. Here pageId also admits 0 for the default page; the read
     * counterpart is getCustomFilterFields with the same pageId.
     */
    @ApiOperation(value = "保存个人筛选条件", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/custom/saveCustomFilterFields/{pageId}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsGeneralResponse saveCustomFilterFields(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId, @ApiParam(value = "request", required = true) @RequestBody
    MsSaveCustomFilterFieldRequest request);


    /**
     * Saves the user's visible columns for a page, mirroring saveCustomFilterFields but with
     * MsSaveCustomViewFieldRequest. The read counterpart is getCustomViewFields.
     */
    @ApiOperation(value = "保存个人展示列", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/custom/saveCustomViewFields/{pageId}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsGeneralResponse saveCustomViewFields(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId, @ApiParam(value = "request", required = true) @RequestBody
    MsSaveCustomViewFieldRequest request);


    /**
     * Saves an export template for the given pageId (0, 1 or 2 as above). The related list and
     * delete operations are getExportTemplates and removeExportTemplate, the latter addressing a
     * series by seriesNo.
     */
    @ApiOperation(value = "保存导出模板", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/custom/saveExportTemplate/{pageId}",
            produces = "application/json",
            method = RequestMethod.POST)
    MsGeneralResponse saveExportTemplate(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId, @ApiParam(value = "request", required = true) @RequestBody
    MsSaveExportTemplateRequest request);


    /**
     * Updates a tenant-level field configuration group with the same request type that
     * addFieldConfigGroup uses. Only the path tells the two apart, so sending a call to the wrong
     * path turns an update into an add, or the reverse.
     */
    @ApiOperation(value = "更新租户维度字段配置", notes = "", response = MsGeneralResponse.class, tags = {"Field-Config", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class)})
    @RequestMapping(value = "/field-config/group/updateFieldConfigGroup",
            produces = "application/json",
            method = RequestMethod.POST)
    MsGeneralResponse updateFieldConfigGroup(@ApiParam(value = "request", required = true) @RequestBody
    MsFieldConfigGroupRequest request);
}
