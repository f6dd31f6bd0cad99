/*
 * Declares the HTTP contract for sensitive-word maintenance, using the same pattern as the
 * rule-group interface: annotated Spring MVC methods that an implementing controller fulfils. Each
 * of the nine operations is a POST under /sense-word/ that binds one request body and produces
 * JSON. Single-word writes take SenseWordModel and batch writes take BatchSenseWordModel,
 * returning GeneralResponse. The get and search reads return GetSenseWordResponse, and a separate
 * import operation takes an ImportSenseWordFileRequest.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.model.BatchSenseWordModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetSenseWordRequest;
import com.calnelor.purconfig.app.model.GetSenseWordResponse;
import com.calnelor.purconfig.app.model.ImportSenseWordFileRequest;
import com.calnelor.purconfig.app.model.SearchSenseWordRequest;
import com.calnelor.purconfig.app.model.SenseWordModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The value "sense-word" is also the path prefix of every mapping here, and every operation
 * carries the "SenseWord" tag for grouping in Swagger.
 */
@Api(value = "sense-word", description = "the sense-word API")
public interface SenseWordApi {

    /**
     * Shares its operation summary text with createSenseWord, so in the Swagger listing only the
     * path and the BatchSenseWordModel body type distinguish the batch create.
     */
    @ApiOperation(value = "创建敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/createBatchSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse createBatchSenseWord(@ApiParam(value = "创建内容", required = true) @RequestBody BatchSenseWordModel body);


    /**
     * Creates a single word from a SenseWordModel, the same body type that deleteSenseWord and
     * updateSenseWord bind.
     */
    @ApiOperation(value = "创建敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/createSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse createSenseWord(@ApiParam(value = "创建内容", required = true) @RequestBody SenseWordModel body);


    /**
     * Batch delete is a POST carrying a BatchSenseWordModel body, the same type used by the batch
     * create and batch update.
     */
    @ApiOperation(value = "批量删除敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/deleteBatchSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse deleteBatchSenseWord(@ApiParam(value = "删除内容", required = true) @RequestBody BatchSenseWordModel body);


    @ApiOperation(value = "删除敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/deleteSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse deleteSenseWord(@ApiParam(value = "删除内容", required = true) @RequestBody SenseWordModel body);


    /**
     * A read mapped to POST so that GetSenseWordRequest conditions go in the body; the response
     * type is also used by searchSenseWord.
     */
    @ApiOperation(value = "获取敏感词", notes = "", response = GetSenseWordResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取结果", response = GetSenseWordResponse.class) })
    @RequestMapping(value = "/sense-word/getSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GetSenseWordResponse getSenseWord(@ApiParam(value = "查询条件", required = true) @RequestBody GetSenseWordRequest body);


    @ApiOperation(value = "导入敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/importSenseWordFile",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse importSenseWordFile(@ApiParam(value = "删除内容", required = true) @RequestBody ImportSenseWordFileRequest body);


    /**
     * Search is a POST whose SearchSenseWordRequest body holds the criteria, and it answers with
     * the same GetSenseWordResponse as the direct lookup.
     */
    @ApiOperation(value = "模糊搜索敏感词", notes = "", response = GetSenseWordResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GetSenseWordResponse.class) })
    @RequestMapping(value = "/sense-word/searchSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GetSenseWordResponse searchSenseWord(@ApiParam(value = "删除内容", required = true) @RequestBody SearchSenseWordRequest body);


    /**
     * Batch update binds BatchSenseWordModel, the same type as the batch create and batch delete,
     * so the path alone selects the action.
     */
    @ApiOperation(value = "批量更新敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/updateBatchSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse updateBatchSenseWord(@ApiParam(value = "变更内容", required = true) @RequestBody BatchSenseWordModel body);


    /**
     * Shares its summary text with updateBatchSenseWord, but it binds a single SenseWordModel and
     * is mapped to a separate path.
     */
    @ApiOperation(value = "批量更新敏感词", notes = "", response = GeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = GeneralResponse.class) })
    @RequestMapping(value = "/sense-word/updateSenseWord",
        produces = "application/json", 
        method = RequestMethod.POST)
    GeneralResponse updateSenseWord(@ApiParam(value = "变更内容", required = true) @RequestBody SenseWordModel body);

}
