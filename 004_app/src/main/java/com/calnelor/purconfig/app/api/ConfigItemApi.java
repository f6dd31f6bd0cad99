/*
 * Declares the HTTP contract for reading configuration items and their lookup values.
 * getConfigItem is a JSON POST taking a request body. The enum and tag lookups are GETs with no
 * body, which lets browsers and caches call them with a plain URL. The enum lookup is selected
 * entirely by the fieldName query parameter.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.app.model.GetConfigItemRequest;
import com.calnelor.purconfig.app.model.GetConfigItemResponse;
import com.calnelor.purconfig.app.model.GetRecogTagListResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The three routes share the /config-item prefix, written into each method's mapping rather than
 * on the type.
 */
@Api(value = "config-item", description = "the config-item API")
public interface ConfigItemApi {

    /**
     * A missing or unreadable GetConfigItemRequest body is rejected during message conversion,
     * since RequestBody defaults to required.
     */
    @ApiOperation(value = "获取配置项", notes = "", response = GetConfigItemResponse.class, tags={ "ConfigItem" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GetConfigItemResponse.class) })
    @RequestMapping(value = "/config-item/getConfigItem",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    GetConfigItemResponse getConfigItem(@ApiParam(value = "request" ,required=true )  @RequestBody GetConfigItemRequest request);


    /**
     * RequestParam marks fieldName as required, so a request without it is rejected with 400.
     * NotNull adds a bean-validation constraint on the same argument. The returned values depend
     * only on which field name is passed.
     */
    @ApiOperation(value = "根据参数条件获取字段枚举值", notes = "", response = ConfigItemFieldEnumResponse.class, tags={ "ConfigItem" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = ConfigItemFieldEnumResponse.class) })
    @RequestMapping(value = "/config-item/fieldEnum/list",
            produces = { "application/json" }, 
            method = RequestMethod.GET)
    ConfigItemFieldEnumResponse  getConfigItemFieldEnum(@NotNull @ApiParam(value = "枚举值字段名",required=true ) @RequestParam(value = "fieldName", required = true) String fieldName);


    /**
     * Takes no input, so a GET with no query string is enough to fetch the list, and every caller
     * hits the same handler path.
     */
    @ApiOperation(value = "获取影像识别的标签列表", notes = "", response = GetRecogTagListResponse.class, tags={ "ConfigItem" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "响应结果", response = GetRecogTagListResponse.class) })
    @RequestMapping(value = "/config-item/business-tag/recog/list",
            produces = { "application/json" },
            method = RequestMethod.GET)
    GetRecogTagListResponse  getRecogTagList();

}
