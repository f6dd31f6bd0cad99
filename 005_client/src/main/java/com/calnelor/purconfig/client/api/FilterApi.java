/*
 * Declares the HTTP contract for invoice filter groups: deleting, adding, listing the checked
 * groups and editing them, editing a single filter condition, fetching a group's filter data,
 * importing invoice codes and numbers, and getting the import template. Spring's mapping
 * annotations fix each operation's path, HTTP verb and argument binding, and Swagger annotations
 * describe it for generated API docs. Each of the eight operations produces JSON, and the three
 * write operations return the shared general response type. No state is held here and no call
 * order is imposed, so any implementation or client proxy decides what a call actually does.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsFilterConditionInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupResponse;
import com.calnelor.purconfig.client.model.MsFilterTemplateResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsImportInvoiceRequest;
import com.calnelor.purconfig.client.model.MsInvoiceFilterResponse;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Seven operations take a POST. getFilterDatas is the one GET, so its two inputs come from the
 * query string rather than a body; for example `/filter/getFilterDatas?resourceType=2&groupId=7`
 * binds resourceType 2 (the invoice authentication page, per its doc) and groupId 7. A required
 * query parameter that is missing is rejected by Spring before the method runs. deleteFilterGroup
 * binds its whole body to one Long, so the body is a bare JSON number such as `15`, not an object.
 * updateFilterGroup binds a JSON array, so several groups are edited in one call.
 * downloadFilterTemplate takes no input and returns a JSON response object, not a raw file stream.
 */
@Api(value = "filter", description = "the filter API")
public interface FilterApi {

    /**
     * 删除筛选器组
     *
     * @param id 组id (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "删除筛选器组", notes = "", response = MsGeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/filter/deleteFilterGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse deleteFilterGroup(@ApiParam(value = "组id" ,required=true ) @RequestBody Long id
);

    /**
     * 下载导入筛选器发票模板
     *
     * @return MsFilterTemplateResponse
     */
    @ApiOperation(value = "下载导入筛选器发票模板", notes = "", response = MsFilterTemplateResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsFilterTemplateResponse.class) })
    @RequestMapping(value = "/filter/downloadFilterTemplate",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsFilterTemplateResponse downloadFilterTemplate();


    /**
     * 已选筛选器组
     *
     * @param msFilterGroupRequest request (required)
     * @return MsFilterGroupResponse
     */
    @ApiOperation(value = "已选筛选器组", notes = "", response = MsFilterGroupResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsFilterGroupResponse.class) })
    @RequestMapping(value = "/filter/getCheckedFilterGroups",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsFilterGroupResponse getCheckedFilterGroups(@ApiParam(value = "request" ,required=true ) @RequestBody MsFilterGroupRequest msFilterGroupRequest
);


    /**
     * 筛选器集合
     *
     * @param resourceType 页面类型：1-发票管理；2-发票认证 (required)
     * @param groupId  (required)
     * @return MsInvoiceFilterResponse
     */
    @ApiOperation(value = "筛选器集合", notes = "", response = MsInvoiceFilterResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsInvoiceFilterResponse.class) })
    @RequestMapping(value = "/filter/getFilterDatas",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    MsInvoiceFilterResponse getFilterDatas(@NotNull @ApiParam(value = "页面类型：1-发票管理；2-发票认证" ,required=true) @RequestParam(value = "resourceType", required = true) Integer resourceType
, @NotNull @ApiParam(value = "" ,required=true) @RequestParam(value = "groupId", required = true) Long groupId
);


    /**
     * 导入发票号码，代码
     *
     * @param msImportInvoiceRequest request (required)
     * @return MsInvoiceInfoResponse
     */
    @ApiOperation(value = "导入发票号码，代码", notes = "", response = MsInvoiceInfoResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsInvoiceInfoResponse.class) })
    @RequestMapping(value = "/filter/importInvoiceData",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsInvoiceInfoResponse importInvoiceData(@ApiParam(value = "request" ,required=true ) @RequestBody MsImportInvoiceRequest msImportInvoiceRequest
);


    /**
     * 添加筛选器组
     *
     * @param msFilterGroupRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "添加筛选器组", notes = "", response = MsGeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/filter/insertFilterGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse insertFilterGroup(@ApiParam(value = "request" ,required=true ) @RequestBody MsFilterGroupRequest msFilterGroupRequest
);


    /**
     * 编辑筛选条件
     *
     * @param request request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "编辑筛选条件", notes = "", response = MsGeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/filter/updateFilterCondition",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse updateFilterCondition(@ApiParam(value = "request" ,required=true ) @RequestBody MsFilterConditionInfoRequest request
);


    /**
     * 编辑筛选器组
     *
     * @param request request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "编辑筛选器组", notes = "", response = MsGeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/filter/updateFilterGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse updateFilterGroup(@ApiParam(value = "request" ,required=true ) @RequestBody List<MsFilterGroupInfoRequest> request
);

}
