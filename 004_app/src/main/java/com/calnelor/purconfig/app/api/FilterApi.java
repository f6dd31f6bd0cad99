/*
 * Declares the HTTP contract for invoice filters under /filter, covering filter groups and their
 * conditions, company search, importing invoice numbers and codes, and downloading the import
 * template. Every operation is a POST that produces JSON, including reads such as getFilterDatas
 * and getCheckedFilterGroups. Several endpoints take a bare scalar as their @RequestBody, so the
 * body must be a plain JSON number such as 1, not an object that wraps it. pageType is documented
 * as 1 for invoice management and 2 for invoice certification.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.FilterConditionInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupInfoRequest;
import com.calnelor.purconfig.app.model.FilterGroupResponse;
import com.calnelor.purconfig.app.model.FilterTemplateResponse;
import com.calnelor.purconfig.app.model.ImportInvoiceDataRequest;
import com.calnelor.purconfig.app.model.InvoiceFilterResponse;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.app.model.SearchCompanyRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Groups the operations in the generated docs only; routes come from the method mappings.
 */
@Api(value = "filter", description = "the filter API")
public interface FilterApi {

    /**
     * Deletes a filter group whose id is the entire request body: a body of 42 works, but
     * {"groupId": 42} does not bind, because the parameter name plays no part in JSON body
     * binding.
     */
    @ApiOperation(value = "删除筛选器组", notes = "", response = GeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = GeneralResponse.class) })
    @RequestMapping(value = "/filter/deleteFilterGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse deleteFilterGroup(@ApiParam(value = "组id" ,required=true )  @RequestBody Long groupId);


    /**
     * Takes no input and returns the invoice import template as a FilterTemplateResponse JSON
     * object rather than a raw file stream, since the endpoint produces application/json.
     */
    @ApiOperation(value = "下载导入筛选器发票模板", notes = "", response = FilterTemplateResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = FilterTemplateResponse.class) })
    @RequestMapping(value = "/filter/downloadFilterTemplate",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    FilterTemplateResponse downloadFilterTemplate();


    /**
     * Returns the filter groups already selected for the page type, which is sent as the raw JSON
     * body, 1 or 2.
     */
    @ApiOperation(value = "已选筛选器组", notes = "", response = FilterGroupResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = FilterGroupResponse.class) })
    @RequestMapping(value = "/filter/getCheckedFilterGroups",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    FilterGroupResponse getCheckedFilterGroups(@ApiParam(value = "页面类型：1-发票管理；2-发票认证" ,required=true )  @RequestBody Integer pageType);


    /**
     * Returns the filter set for the page type in the body; although it only reads, it is declared
     * as a POST.
     */
    @ApiOperation(value = "筛选器集合", notes = "", response = InvoiceFilterResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = InvoiceFilterResponse.class) })
    @RequestMapping(value = "/filter/getFilterDatas",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    InvoiceFilterResponse getFilterDatas(@ApiParam(value = "页面类型：1-发票管理；2-发票认证" ,required=true )  @RequestBody Integer pageType);


    /**
     * Imports invoice numbers and codes from the request body and answers with an
     * InvoiceInfoResponse, not the GeneralResponse used by the other write operations.
     */
    @ApiOperation(value = "导入发票号码，代码", notes = "", response = InvoiceInfoResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = InvoiceInfoResponse.class) })
    @RequestMapping(value = "/filter/importInvoiceData",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    InvoiceInfoResponse importInvoiceData(@ApiParam(value = "request" ,required=true )  @RequestBody ImportInvoiceDataRequest request);


    /**
     * Adds a filter group; the only input is the page type sent as a bare number, so no group
     * fields are supplied when the group is created.
     */
    @ApiOperation(value = "添加筛选器组", notes = "", response = GeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = GeneralResponse.class) })
    @RequestMapping(value = "/filter/insertFilterGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse insertFilterGroup(@ApiParam(value = "页面类型：1-发票管理；2-发票认证" ,required=true )  @RequestBody Integer pageType);


    /**
     * Searches companies using a SearchCompanyRequest; searchCompanyByMngt takes the same request
     * and, according to its description, runs the search through the purchase invoice pool
     * instead.
     */
    @ApiOperation(value = "筛选公司", notes = "", response = GeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = GeneralResponse.class) })
    @RequestMapping(value = "/filter/searchCompany",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse searchCompany(@ApiParam(value = "request" ,required=true )  @RequestBody SearchCompanyRequest request);


    /**
     * Has the same input and response type as searchCompany, so only the path decides which search
     * runs.
     */
    @ApiOperation(value = "筛选公司（搜索走进项发票池）", notes = "", response = GeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = GeneralResponse.class) })
    @RequestMapping(value = "/filter/searchCompanyByMngt",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse searchCompanyByMngt(@ApiParam(value = "request" ,required=true )  @RequestBody SearchCompanyRequest request);


    /**
     * Edits a single filter condition described in the request body.
     */
    @ApiOperation(value = "编辑筛选条件", notes = "", response = GeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = GeneralResponse.class) })
    @RequestMapping(value = "/filter/updateFilterCondition",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse updateFilterCondition(@ApiParam(value = "request" ,required=true )  @RequestBody FilterConditionInfoRequest request);


    /**
     * Edits several filter groups in one call: the body is a JSON array of FilterGroupInfoRequest,
     * so even a single group must be sent as a one-element array.
     */
    @ApiOperation(value = "编辑筛选器组", notes = "", response = GeneralResponse.class, tags={ "Filter", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = GeneralResponse.class) })
    @RequestMapping(value = "/filter/updateFilterGroup",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    GeneralResponse updateFilterGroup(@ApiParam(value = "request" ,required=true )  @RequestBody List<FilterGroupInfoRequest> requests);

}
