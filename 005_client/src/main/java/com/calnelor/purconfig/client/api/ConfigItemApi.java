/*
 * Declares lookups of configuration items: one item, a collection of items for the same request, a
 * filtered list query and the full set of warning-day settings. Each is a POST under /config-item
 * that produces JSON, and each returns its own response class from the config model package.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ListAuthWarnDayResponse;
import com.calnelor.purconfig.client.model.config.ListConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ListConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.ConfigItemListResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "configGroupItem", description = "the configGroupItem API")
public interface ConfigItemApi {

    /**
     * getConfigItem and getConfigItemList take the same ConfigItemRequest and differ only in
     * returning ConfigItemResponse or ConfigItemListResponse, so a caller chooses the path by
     * whether it wants one item or a collection.
     */
    @ApiOperation(value = "获取配置项", notes = "", response = ConfigItemResponse.class, tags= { "config-item", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取配置项结果", response = ConfigItemResponse.class) })
    @RequestMapping(value = "/config-item/getConfigItem",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public ConfigItemResponse getConfigItem(@ApiParam(value = "获取配置项请求", required = true) @RequestBody ConfigItemRequest request);


    @ApiOperation(value = "获取配置项集合", notes = "", response = ConfigItemListResponse.class, tags= { "config-item", })
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "获取配置项结果", response = ConfigItemResponse.class) })
    @RequestMapping(value = "/config-item/getConfigItemList",
            produces = { "application/json" },
            method = RequestMethod.POST)
    public ConfigItemListResponse getConfigItemList(@ApiParam(value = "获取配置项请求", required = true) @RequestBody ConfigItemRequest request);

    /**
     * Takes ListConfigItemRequest rather than ConfigItemRequest, so its filter fields are separate
     * from those of the two lookups above.
     */
    @ApiOperation(value = "配置项列表查询", notes = "", response = ListConfigItemResponse.class, tags= { "config-item", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取配置项结果", response = ConfigItemResponse.class) })
    @RequestMapping(value = "/config-item/listConfigItem",
        produces = { "application/json" }, 
        method = RequestMethod.POST)
    public ListConfigItemResponse listConfigItem(@ApiParam(value = "获取配置项请求", required = true) @RequestBody ListConfigItemRequest request);


    @ApiOperation(value = "获取全部预警天数配置", notes = "", response = ListAuthWarnDayResponse.class, tags= { "config-item", })
    @ApiResponses(value = { 
            @ApiResponse(code = 200, message = "获取预警天数结果", response = ListAuthWarnDayResponse.class) })
        @RequestMapping(value = "/config-item/getAllAuthWarnDayConfig",
            produces = { "application/json" }, 
            method = RequestMethod.POST)
    public ListAuthWarnDayResponse getAllAuthWarnDayConfig();

}
