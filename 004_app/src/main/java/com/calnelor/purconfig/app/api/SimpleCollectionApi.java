/*
 * Declares the Spring MVC contract for simple-collection configuration records, laid out
 * resource-style under /simple-collection. It uses POST to create, PUT on /record/{id} to update,
 * and DELETE to remove in batch. It also offers a POST list, a template download and an Excel
 * import. Inputs come from JSON bodies and, where declared, from path variables, and every
 * endpoint produces JSON. An implementing controller inherits both the routing and the Swagger
 * descriptions.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.DeleteSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportExcelRequest;
import com.calnelor.purconfig.app.model.InsertSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionResponse;
import com.calnelor.purconfig.app.model.UpdateSimpleCollectionRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "simple-collection", description = "the simple-collection API")
public interface SimpleCollectionApi {

    /**
     * The batch delete sends its selection in a JSON body on an HTTP DELETE, so clients and any
     * proxies in front of the service must forward a body with that method.
     */
    @ApiOperation(value = "删除简易征税配置", notes = "", response = GeneralResponse.class, tags = {
            "SimpleCollection",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/simple-collection/record/delete/batch",
            produces = {"application/json"},
            method = RequestMethod.DELETE)
    GeneralResponse deleteSimpleCollection(
            @ApiParam(value = "request", required = true) @RequestBody DeleteSimpleCollectionRequest request);

    /**
     * Reuses GoodsTemplateResponse from the goods API, so changing that type changes the template
     * response of both endpoints. No request body is taken.
     */
    @ApiOperation(value = "获取导入模板", notes = "", response = GoodsTemplateResponse.class, tags = {
            "SimpleCollection",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "统一返回", response = GoodsTemplateResponse.class)})
    @RequestMapping(value = "/simple-collection/import/template",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GoodsTemplateResponse downloadSimpleCollectionTemplate();

    /**
     * Unlike the goods import, this import answers with a plain GeneralResponse rather than
     * ExcelImportResponse.
     */
    @ApiOperation(value = "导入简易征税配置excel", notes = "", response = GeneralResponse.class, tags = {
            "SimpleCollection",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/simple-collection/import",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GeneralResponse importExcel(
            @ApiParam(value = "request", required = true) @RequestBody ImportExcelRequest request);

    /**
     * Creation posts to /record without an id; an id appears in the path only on update.
     */
    @ApiOperation(value = "新增简易征税配置", notes = "", response = GeneralResponse.class, tags = {
            "SimpleCollection",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/simple-collection/record",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GeneralResponse insertSimpleCollection(
            @ApiParam(value = "request", required = true) @RequestBody InsertSimpleCollectionRequest request);

    /**
     * pageStatus is bound from the path as an Integer, so a non-numeric segment fails conversion
     * and the request is rejected before the method runs. The filters arrive separately in the
     * body.
     */
    @ApiOperation(value = "查询简易征税列表", notes = "", response = ListSimpleCollectionResponse.class, tags = {
            "SimpleCollection",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = ListSimpleCollectionResponse.class)})
    @RequestMapping(value = "/simple-collection/list/{pageStatus}",
            produces = {"application/json"},
            method = RequestMethod.POST)
    ListSimpleCollectionResponse listSimpleCollection(
            @ApiParam(value = "pageStatus", required = true) @PathVariable("pageStatus") Integer pageStatus,
            @ApiParam(value = "request", required = true) @RequestBody ListSimpleCollectionRequest request);

    /**
     * The target id is taken from the path as a Long and the new values from the JSON body. A
     * non-numeric id fails conversion before the method is called.
     */
    @ApiOperation(value = "更新简易征税配置", notes = "", response = GeneralResponse.class, tags = {
            "SimpleCollection",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/simple-collection/record/{id}",
            produces = {"application/json"},
            method = RequestMethod.PUT)
    GeneralResponse updateSimpleCollection(
            @ApiParam(value = "规则id", required = true) @PathVariable("id") Long id,
            @ApiParam(value = "request", required = true) @RequestBody UpdateSimpleCollectionRequest request);

}
