/*
 * Declares a Spring MVC endpoint, described with Swagger annotations, that accepts a custom-column
 * request as a JSON body sent by POST and answers with a custom-column response as JSON.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsGetCustomColumnRequest;
import com.calnelor.purconfig.client.model.MsGetCustomColumnResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * As an interface it holds only the mapping and documentation, so an implementing class must
 * supply the method body.
 */
@Api(value = "customColumn", description = "the customColumn API")
public  interface CustomColumnApi {

  /**
   * The method documents only a 200 result.
   */
  @ApiOperation(value = "获取自定义列配置", notes = "", response = MsGetCustomColumnResponse.class, tags={ "CustomColumn" })
  @ApiResponses(value = { 
    @ApiResponse(code = 200, message = "响应结果", response = MsGetCustomColumnResponse.class) })
  @RequestMapping(value = "/customColumn/getCustomColumn",
    produces = { "application/json" }, 
    method = RequestMethod.POST)
  MsGetCustomColumnResponse getCustomColumn(@ApiParam(value = "request" ,required=true )  @RequestBody MsGetCustomColumnRequest request);

}
