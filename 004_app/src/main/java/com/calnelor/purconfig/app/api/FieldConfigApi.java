/*
 * Declares the HTTP contract for field configuration: tenant-level field config groups under
 * /field-config/group, the system-wide field table under /field-config/common, code tables under
 * /field-config/common-code, and per-user filter fields, display columns and export templates
 * under /field-config/custom. Spring MVC routes calls to a controller that implements this
 * interface using the method-level @RequestMapping annotations. The Swagger annotations only feed
 * the generated API docs. Every endpoint produces JSON, and each POST that takes a request object
 * reads it from the JSON body. Per-page endpoints take pageId from the path, documented as 1 for
 * the invoice pool page and 2 for the certification page, with 0 for the default page also listed
 * on the export and save endpoints.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.CommonCodeQueryRequest;
import com.calnelor.purconfig.app.model.CommonCodeResponse;
import com.calnelor.purconfig.app.model.ConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.app.model.CustomFilterResponse;
import com.calnelor.purconfig.app.model.CustomViewResponse;
import com.calnelor.purconfig.app.model.ExportTemplatesResponse;
import com.calnelor.purconfig.app.model.FieldConfigCommonQueryRequest;
import com.calnelor.purconfig.app.model.FieldConfigCommonResponse;
import com.calnelor.purconfig.app.model.FieldConfigGroupQueryRequest;
import com.calnelor.purconfig.app.model.FieldConfigGroupRequest;
import com.calnelor.purconfig.app.model.FieldConfigGroupResponse;
import com.calnelor.purconfig.app.model.SaveCustomFilterFieldRequest;
import com.calnelor.purconfig.app.model.SaveCustomViewFieldRequest;
import com.calnelor.purconfig.app.model.SaveExportTemplateRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Groups the operations below in the generated docs; the value and description affect
 * documentation only, not routing.
 */
@Api(value = "field-config", description = "the field-config API")
public interface FieldConfigApi {

    /**
     * Creates tenant-level field configuration from the JSON body; it uses the same
     * FieldConfigGroupRequest as updateFieldConfigGroup, so any change to that model changes the
     * input of both endpoints.
     */
    @ApiOperation(value = "添加租户维度字段配置", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/group/addFieldConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse addFieldConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody FieldConfigGroupRequest request);


    /**
     * Takes no body or parameter, so a call is a bare POST to this path, and which cache entries
     * are cleared is decided entirely by the implementing code.
     */
    @ApiOperation(value = "根据缓存key清理缓存", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/group/clearCacheConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse clearCacheConfigGroup();


    /**
     * Looks up code-table entries matching the CommonCodeQueryRequest body; using POST lets the
     * query conditions travel as JSON rather than as URL parameters.
     */
    @ApiOperation(value = "根据条件获取公用-代码表", notes = "", response = CommonCodeResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = CommonCodeResponse.class) })
    @RequestMapping(value = "/field-config/common-code/getCommonCode",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    CommonCodeResponse getCommonCode(@ApiParam(value = "request" ,required=true )  @RequestBody CommonCodeQueryRequest request);


    /**
     * Returns the tenant's field configuration together with the code-table values of its
     * enumerated fields in one response; although the description mentions a tenant id, no id is a
     * parameter, so this GET sends no input at all.
     */
    @ApiOperation(value = "根据租户id获取租户维度配置字段并且取得枚举字段小代码", notes = "", response = ConfigGroupAndCommonCodeResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = ConfigGroupAndCommonCodeResponse.class) })
    @RequestMapping(value = "/field-config/custom/getConfigGroupAndCommonCode",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    ConfigGroupAndCommonCodeResponse getConfigGroupAndCommonCode();


    /**
     * Returns the current user's saved filter fields for one page; pageId is bound from the path
     * and converted to Integer, so a request such as /getCustomFilterFields/abc fails conversion
     * before the method runs. Its documented values are 1 and 2 only, while saveCustomFilterFields
     * also lists 0.
     */
    @ApiOperation(value = "获取用户自定义筛选条件", notes = "", response = CustomFilterResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = CustomFilterResponse.class) })
    @RequestMapping(value = "/field-config/custom/getCustomFilterFields/{pageId}",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    CustomFilterResponse getCustomFilterFields(@ApiParam(value = "pageId(1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId);


    /**
     * Read side of saveCustomViewFields, returning the user's chosen display columns for the page
     * in the path; for example, GET /field-config/custom/getCustomViewFields/2 targets the
     * certification page.
     */
    @ApiOperation(value = "获取用户自定义展示列", notes = "", response = CustomViewResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = CustomViewResponse.class) })
    @RequestMapping(value = "/field-config/custom/getCustomViewFields/{pageId}",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    CustomViewResponse getCustomViewFields(@ApiParam(value = "pageId(1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId);


    /**
     * First of four GET endpoints that take no parameters and return FieldConfigGroupResponse;
     * they differ only in the use the fields are enabled for, which here is editing.
     */
    @ApiOperation(value = "获取已启用编辑的字段列表", notes = "", response = FieldConfigGroupResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = FieldConfigGroupResponse.class) })
    @RequestMapping(value = "/field-config/group/getEnableEditFields",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    FieldConfigGroupResponse getEnableEditFields();


    /**
     * Same shape as getEnableEditFields, selecting the fields enabled for export.
     */
    @ApiOperation(value = "获取已启用导出的字段列表", notes = "", response = FieldConfigGroupResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = FieldConfigGroupResponse.class) })
    @RequestMapping(value = "/field-config/group/getEnableExportFields",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    FieldConfigGroupResponse getEnableExportFields();


    /**
     * Selects the fields enabled for filtering, with the same response type as the other getEnable
     * endpoints.
     */
    @ApiOperation(value = "获取已启用筛选的字段列表", notes = "", response = FieldConfigGroupResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = FieldConfigGroupResponse.class) })
    @RequestMapping(value = "/field-config/group/getEnableFilterFields",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    FieldConfigGroupResponse getEnableFilterFields();


    /**
     * Selects the fields enabled for list display; this is the last of the four getEnable
     * endpoints.
     */
    @ApiOperation(value = "获取已启用列表展示的字段列表", notes = "", response = FieldConfigGroupResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = FieldConfigGroupResponse.class) })
    @RequestMapping(value = "/field-config/group/getEnableViewFields",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    FieldConfigGroupResponse getEnableViewFields();


    /**
     * Lists the export template series for the page in the path; unlike the filter and view reads,
     * pageId here also documents 0 for the default page.
     */
    @ApiOperation(value = "获取导出套系", notes = "", response = ExportTemplatesResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = ExportTemplatesResponse.class) })
    @RequestMapping(value = "/field-config/custom/getExportTemplates/{pageId}",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    ExportTemplatesResponse getExportTemplates(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId);


    /**
     * Queries the system-wide field configuration table, as opposed to the tenant-level groups
     * under /field-config/group; the criteria come in the FieldConfigCommonQueryRequest body.
     */
    @ApiOperation(value = "查询系统通用字段配置表", notes = "", response = FieldConfigCommonResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = FieldConfigCommonResponse.class) })
    @RequestMapping(value = "/field-config/common/getFieldConfigCommon",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    FieldConfigCommonResponse getFieldConfigCommon(@ApiParam(value = "request" ,required=true )  @RequestBody FieldConfigCommonQueryRequest request);


    /**
     * Queries tenant-level field configuration using the criteria in the body and returns the same
     * FieldConfigGroupResponse as the getEnable endpoints.
     */
    @ApiOperation(value = "查询租户维度字段配置", notes = "", response = FieldConfigGroupResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = FieldConfigGroupResponse.class) })
    @RequestMapping(value = "/field-config/group/getFieldConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    FieldConfigGroupResponse getFieldConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody FieldConfigGroupQueryRequest request);


    /**
     * The only DELETE endpoint here, with both keys taken from the path: removing series 15 of the
     * invoice pool page is DELETE /field-config/custom/removeExportTemplate/1/15. seriesNo binds
     * as Long, so a non-numeric segment fails conversion.
     */
    @ApiOperation(value = "根据套系编号删除指定导出套系", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/custom/removeExportTemplate/{pageId}/{seriesNo}",
        produces = { "application/json" }, 
        method = RequestMethod.DELETE)
    GeneralResponse removeExportTemplate(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId,@ApiParam(value = "套系编号",required=true ) @PathVariable("seriesNo") Long seriesNo);


    /**
     * Stores the user's filter fields for the page in the path; the page comes from the URL and
     * the fields from the JSON body, so a call needs both.
     */
    @ApiOperation(value = "保存个人筛选条件", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/custom/saveCustomFilterFields/{pageId}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse saveCustomFilterFields(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId,@ApiParam(value = "request" ,required=true )  @RequestBody SaveCustomFilterFieldRequest request);


    /**
     * Stores the user's display columns for the page in the path; getCustomViewFields reads them
     * back.
     */
    @ApiOperation(value = "保存个人展示列", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/custom/saveCustomViewFields/{pageId}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse saveCustomViewFields(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId,@ApiParam(value = "request" ,required=true )  @RequestBody SaveCustomViewFieldRequest request);


    /**
     * Saves the export template described in the JSON body for the page in the path; templates are
     * listed through getExportTemplates and removed by series number through removeExportTemplate.
     */
    @ApiOperation(value = "保存导出模板", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/custom/saveExportTemplate/{pageId}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse saveExportTemplate(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)",required=true ) @PathVariable("pageId") Integer pageId,@ApiParam(value = "request" ,required=true )  @RequestBody SaveExportTemplateRequest request);


    /**
     * Updates tenant-level field configuration using the same request type as addFieldConfigGroup;
     * both are POSTs, so only the path tells an update from a create.
     */
    @ApiOperation(value = "更新租户维度字段配置", notes = "", response = GeneralResponse.class, tags={ "Field-Config", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class) })
    @RequestMapping(value = "/field-config/group/updateFieldConfigGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse updateFieldConfigGroup(@ApiParam(value = "request" ,required=true )  @RequestBody FieldConfigGroupRequest request);

}
