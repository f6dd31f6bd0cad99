/*
 * Declares the purchase-goods HTTP contract: create, update, delete, fetch and list goods records,
 * download the import template and import goods data. Each of the seven operations is a
 * JSON-producing POST that takes at most one request body, so there are no path or query
 * parameters to bind. Create and update share one request type, so the same payload shape serves
 * both. Fetching and listing return the same list response type, which means a single-record
 * lookup arrives in list form. Swagger annotations document each operation, and nothing here holds
 * state or requires calls in a set order.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsDeleteGoodsRequest;
import com.calnelor.purconfig.client.model.MsExcelImportResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportGoodsDataRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The write operations (create, update, delete) answer with the shared general response. Import
 * returns a dedicated Excel import response, which gives the result of an import a shape of its
 * own separate from that general wrapper. downloadGoodsTemplate is a POST with no body, and it
 * returns the template inside a JSON response object rather than as a raw file stream.
 * getGoodsInfo and listGoodsInfo differ only in their request types, so the request sent is the
 * way to choose between a targeted lookup and a listing.
 */
@Api(value = "goods", description = "the goods API")
public interface GoodsApi {

    /**
     * 创建商品信息
     *
     * @param msGoodsInfoRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "创建商品信息", notes = "", response = MsGeneralResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/goods/createGoodsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse createGoodsInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsGoodsInfoRequest msGoodsInfoRequest
);


    /**
     * 删除商品信息
     *
     * @param request request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "删除商品信息", notes = "", response = MsGeneralResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/goods/deleteGoodsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse deleteGoodsInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsDeleteGoodsRequest request
);


    /**
     * 下载采购商品导入模板
     *
     * @return MsGoodsTemplateResponse
     */
    @ApiOperation(value = "下载采购商品导入模板", notes = "", response = MsGoodsTemplateResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsGoodsTemplateResponse.class) })
    @RequestMapping(value = "/goods/downloadGoodsTemplate",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGoodsTemplateResponse downloadGoodsTemplate();


    /**
     * 获取商品信息
     *
     * @param request request (required)
     * @return MsListGoodsInfoResponse
     */
    @ApiOperation(value = "获取商品信息", notes = "", response = MsListGoodsInfoResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsListGoodsInfoResponse.class) })
    @RequestMapping(value = "/goods/getGoodsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsListGoodsInfoResponse getGoodsInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsGetGoodsInfoRequest request
);


    /**
     * 导入数据
     *
     * @param msImportGoodsDataRequest request (required)
     * @return MsExcelImportResponse
     */
    @ApiOperation(value = "导入数据", notes = "", response = MsExcelImportResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "返回", response = MsExcelImportResponse.class) })
    @RequestMapping(value = "/goods/importGoodsData",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsExcelImportResponse importGoodsData(@ApiParam(value = "request" ,required=true ) @RequestBody MsImportGoodsDataRequest msImportGoodsDataRequest
);


    /**
     * 商品信息列表
     *
     * @param msListGoodsInfoRequest request (required)
     * @return MsListGoodsInfoResponse
     */
    @ApiOperation(value = "商品信息列表", notes = "", response = MsListGoodsInfoResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsListGoodsInfoResponse.class) })
    @RequestMapping(value = "/goods/listGoodsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsListGoodsInfoResponse listGoodsInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsListGoodsInfoRequest msListGoodsInfoRequest
);


    /**
     * 修改商品信息
     *
     * @param msGoodsInfoRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "修改商品信息", notes = "", response = MsGeneralResponse.class, tags={ "Goods", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/goods/updateGoodsInfo",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse updateGoodsInfo(@ApiParam(value = "request" ,required=true ) @RequestBody MsGoodsInfoRequest msGoodsInfoRequest
);

}
