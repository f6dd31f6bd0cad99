/*
 * Declares the sense-word HTTP contract as a Spring MVC interface annotated for Swagger, so a
 * controller or a generated client can bind to the same paths. Each of its eight operations is a
 * POST under /sense-word/ that reads a JSON request body and returns JSON. Single-word operations
 * take an MsSenseWordModel, and batch operations take an MsBatchSenseWordModel. The get and search
 * lookups return MsGetSenseWordResponse, and every other operation returns MsGeneralResponse. No
 * call order or shared state is expressed here, because each mapping is independent.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsBatchSenseWordModel;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetSenseWordRequest;
import com.calnelor.purconfig.client.model.MsGetSenseWordResponse;
import com.calnelor.purconfig.client.model.MsImportSenseWordFileRequest;
import com.calnelor.purconfig.client.model.MsSearchSenseWordRequest;
import com.calnelor.purconfig.client.model.MsSenseWordModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The value sets the Swagger grouping under "sense-word", and every operation also carries the
 * "SenseWord" tag.
 */
@Api(value = "sense-word", description = "the sense-word API")
public interface SenseWordApi {

    /**
     * The batch create shares its Swagger summary with the single create below, so the two are
     * told apart only by path and body type.
     */
    @ApiOperation(value = "创建敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/createBatchSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse createBatchSenseWord(@ApiParam(value = "创建内容" ,required=true )  @RequestBody MsBatchSenseWordModel batchSenseWordModel);


    /**
     * Takes one MsSenseWordModel rather than the batch wrapper.
     */
    @ApiOperation(value = "创建敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/createSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse createSenseWord(@ApiParam(value = "创建内容" ,required=true )  @RequestBody MsSenseWordModel senseWordModel);


    /**
     * The delete is a POST with a body rather than an HTTP DELETE, so the words to remove travel
     * in the JSON payload.
     */
    @ApiOperation(value = "批量删除敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/deleteBatchSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse deleteBatchSenseWord(@ApiParam(value = "删除内容" ,required=true )  @RequestBody MsBatchSenseWordModel batchSenseWordModel);


    /**
     * Mirrors deleteBatchSenseWord but for a single MsSenseWordModel.
     */
    @ApiOperation(value = "删除敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/deleteSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse deleteSenseWord(@ApiParam(value = "删除内容" ,required=true )  @RequestBody MsSenseWordModel senseWordModel);


    /**
     * The lookup is a POST so its query conditions can be sent as a JSON body. The result type is
     * MsGetSenseWordResponse, not the general response.
     */
    @ApiOperation(value = "获取敏感词", notes = "", response = MsGetSenseWordResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取结果", response = MsGetSenseWordResponse.class) })
    @RequestMapping(value = "/sense-word/getSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGetSenseWordResponse getSenseWord(@ApiParam(value = "查询条件" ,required=true )  @RequestBody MsGetSenseWordRequest getSenseWordRequest);


    /**
     * Receives the import as a JSON MsImportSenseWordFileRequest and not as a multipart upload,
     * because the mapping consumes a request body.
     */
    @ApiOperation(value = "导入敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/importSenseWordFile",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse importSenseWordFile(@ApiParam(value = "删除内容" ,required=true )  @RequestBody MsImportSenseWordFileRequest importSenseWordFileRequest);


    /**
     * Returns the same MsGetSenseWordResponse as getSenseWord but takes its own
     * MsSearchSenseWordRequest for fuzzy matching.
     */
    @ApiOperation(value = "模糊搜索敏感词", notes = "", response = MsGetSenseWordResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取结果", response = MsGetSenseWordResponse.class) })
    @RequestMapping(value = "/sense-word/searchSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGetSenseWordResponse searchSenseWord(@ApiParam(value = "查询条件" ,required=true )  @RequestBody MsSearchSenseWordRequest searchSenseWordRequest);


    /**
     * Batch update reuses MsBatchSenseWordModel, the same body type as batch create and batch
     * delete.
     */
    @ApiOperation(value = "批量更新敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/updateBatchSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse updateBatchSenseWord(@ApiParam(value = "变更内容" ,required=true )  @RequestBody MsBatchSenseWordModel batchSenseWordModel);


    /**
     * Shares the batch update's Swagger summary but takes a single MsSenseWordModel.
     */
    @ApiOperation(value = "批量更新敏感词", notes = "", response = MsGeneralResponse.class, tags={ "SenseWord", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应", response = MsGeneralResponse.class) })
    @RequestMapping(value = "/sense-word/updateSenseWord",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    MsGeneralResponse updateSenseWord(@ApiParam(value = "变更内容" ,required=true )  @RequestBody MsSenseWordModel senseWordModel);

}
