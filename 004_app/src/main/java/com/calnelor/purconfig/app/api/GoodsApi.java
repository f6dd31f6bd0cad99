/*
 * Declares the Spring MVC contract for goods records: six endpoints under /goods, all POST and all
 * producing JSON. An implementing controller inherits both the routing and the Swagger
 * descriptions. Request bodies are bound from JSON to the model types, and results are written
 * back as JSON. Nothing at this level shares state between the endpoints or needs them called in
 * any order.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.DeleteGoodsRequest;
import com.calnelor.purconfig.app.model.ExcelImportResponse;
import com.calnelor.purconfig.app.model.GoodsInfoRequest;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.ImportGoodsDataRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoRequest;
import com.calnelor.purconfig.app.model.ListGoodsInfoResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The Swagger annotations only describe the API for generated docs; the Spring mapping annotations
 * on each method are what route requests.
 */
@Api(value = "goods", description = "the goods API")
public interface GoodsApi {

    /**
     * Create and update both take GoodsInfoRequest, so a field added to that type changes the
     * payload of both endpoints.
     */
    @ApiOperation(value = "创建商品信息", notes = "", response = GeneralResponse.class, tags = {
            "Goods",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/goods/createGoodsInfo",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GeneralResponse createGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody GoodsInfoRequest request);

    /**
     * Deletion is exposed as a POST with a JSON body rather than as HTTP DELETE, in line with the
     * action-named paths used throughout this interface.
     */
    @ApiOperation(value = "删除商品信息", notes = "", response = GeneralResponse.class, tags = {
            "Goods",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/goods/deleteGoodsInfo",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GeneralResponse deleteGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody DeleteGoodsRequest request);

    /**
     * Takes no request body, so an empty POST is enough; being POST-only, a GET to this path is
     * not matched.
     */
    @ApiOperation(value = "下载采购商品导入模板", notes = "", response = GoodsTemplateResponse.class, tags = {
            "Goods",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "统一返回", response = GoodsTemplateResponse.class)})
    @RequestMapping(value = "/goods/downloadGoodsTemplate",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GoodsTemplateResponse downloadGoodsTemplate();

    @ApiOperation(value = "导入数据", notes = "", response = ExcelImportResponse.class, tags = {
            "Goods",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "统一返回", response = ExcelImportResponse.class)})
    @RequestMapping(value = "/goods/importGoodsData",
            produces = {"application/json"},
            method = RequestMethod.POST)
    ExcelImportResponse importGoodsData(
            @ApiParam(value = "request", required = true) @RequestBody ImportGoodsDataRequest request);

    /**
     * Listing uses POST so that the filter criteria travel in the JSON body instead of in query
     * parameters.
     */
    @ApiOperation(value = "商品信息列表", notes = "", response = ListGoodsInfoResponse.class, tags = {
            "Goods",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = ListGoodsInfoResponse.class)})
    @RequestMapping(value = "/goods/listGoodsInfo",
            produces = {"application/json"},
            method = RequestMethod.POST)
    ListGoodsInfoResponse listGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody ListGoodsInfoRequest request);

    @ApiOperation(value = "修改商品信息", notes = "", response = GeneralResponse.class, tags = {
            "Goods",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/goods/updateGoodsInfo",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GeneralResponse updateGoodsInfo(
            @ApiParam(value = "request", required = true) @RequestBody GoodsInfoRequest request);

}
