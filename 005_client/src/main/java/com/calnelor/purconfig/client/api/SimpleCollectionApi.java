/*
 * Declares the HTTP contract for simplified tax collection rules: create, update, batch delete and
 * list the rules, download an import template and import rules from Excel. Unlike the neighbouring
 * APIs, it spreads operations over distinct HTTP verbs and resource-style paths: POST creates or
 * imports, PUT updates, DELETE removes and GET fetches the template. Two operations combine a path
 * variable with a JSON body, which means part of the input is carried in the URL. Every operation
 * produces JSON, and Swagger annotations document each one.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsDeleteSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportExcelRequest;
import com.calnelor.purconfig.client.model.MsInsertSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionResponse;
import com.calnelor.purconfig.client.model.MsUpdateSimpleCollectionRequest;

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
 * updateSimpleCollection takes the rule id from the path and the changed fields from the body; for
 * example `PUT /simple-collection/record/42` binds id 42. listSimpleCollection likewise reads
 * pageStatus from the path, so `POST /simple-collection/list/1` binds pageStatus 1 with the query
 * filters in the body. The batch delete sends its ids in a request body on a DELETE rather than in
 * the URL. The template download reuses the goods template response type and is a GET with no
 * input. Import and create both return the shared general response, not a typed import result.
 */
@Api(value = "simple-collection", description = "the simple-collection API")
public interface SimpleCollectionApi {

    /**
     * 删除简易征税配置
     *
     * @param request request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "删除简易征税配置", notes = "", response = MsGeneralResponse.class, tags={ "SimpleCollection", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/simple-collection/record/delete/batch",
        produces = { "application/json" }, 
        method = RequestMethod.DELETE)
    MsGeneralResponse deleteSimpleCollection(@ApiParam(value = "request" ,required=true ) @RequestBody MsDeleteSimpleCollectionRequest request
);


    /**
     * 获取导入模板
     *
     * @return MsGoodsTemplateResponse
     */
    @ApiOperation(value = "获取导入模板", notes = "", response = MsGoodsTemplateResponse.class, tags={ "SimpleCollection", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "统一返回", response = MsGoodsTemplateResponse.class) })
    @RequestMapping(value = "/simple-collection/import/template",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    MsGoodsTemplateResponse downloadSimpleCollectionTemplate();


    /**
     * 导入简易征税配置excel
     *
     * @param msImportExcelRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "导入简易征税配置excel", notes = "", response = MsGeneralResponse.class, tags={ "SimpleCollection", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/simple-collection/import",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse importExcel(@ApiParam(value = "request" ,required=true ) @RequestBody MsImportExcelRequest msImportExcelRequest
);


    /**
     * 新增简易征税配置
     *
     * @param msInsertSimpleCollectionRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "新增简易征税配置", notes = "", response = MsGeneralResponse.class, tags={ "SimpleCollection", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/simple-collection/record",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsGeneralResponse insertSimpleCollection(@ApiParam(value = "request" ,required=true ) @RequestBody MsInsertSimpleCollectionRequest msInsertSimpleCollectionRequest
);


    /**
     * 查询简易征税列表
     *
     * @param pageStatus pageStatus (required)
     * @param msListSimpleCollectionRequest request (required)
     * @return MsListSimpleCollectionResponse
     */
    @ApiOperation(value = "查询简易征税列表", notes = "", response = MsListSimpleCollectionResponse.class, tags={ "SimpleCollection", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsListSimpleCollectionResponse.class) })
    @RequestMapping(value = "/simple-collection/list/{pageStatus}",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    MsListSimpleCollectionResponse listSimpleCollection(@ApiParam(value = "pageStatus" ,required=true ) @PathVariable("pageStatus") Integer pageStatus
, @ApiParam(value = "request" ,required=true ) @RequestBody MsListSimpleCollectionRequest msListSimpleCollectionRequest
);


    /**
     * 更新简易征税配置
     *
     * @param id 规则id (required)
     * @param msUpdateSimpleCollectionRequest request (required)
     * @return MsGeneralResponse
     */
    @ApiOperation(value = "更新简易征税配置", notes = "", response = MsGeneralResponse.class, tags={ "SimpleCollection", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/simple-collection/record/{id}",
        produces = { "application/json" }, 
        method = RequestMethod.PUT)
    MsGeneralResponse updateSimpleCollection(@ApiParam(value = "规则id" ,required=true ) @PathVariable("id") Long id
, @ApiParam(value = "request" ,required=true ) @RequestBody MsUpdateSimpleCollectionRequest msUpdateSimpleCollectionRequest
);

}
