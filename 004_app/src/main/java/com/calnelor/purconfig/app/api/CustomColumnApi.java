/*
 * Declares the Spring MVC contract for reading custom-column configuration: a POST to
 * /customColumn/getCustomColumn has its request body bound to GetCustomColumnRequest and is
 * answered with a GetCustomColumnResponse. Swagger annotations document the operation under the
 * CustomColumn tag.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.model.GetCustomColumnRequest;
import com.calnelor.purconfig.app.model.GetCustomColumnResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "customColumn", description = "the customColumn API")
public interface CustomColumnApi {

    /**
     * Only POST is mapped, so a GET to this path is refused even though the call just reads
     * configuration, and the produces setting ties responses to application/json.
     */
    @ApiOperation(value = "获取自定义列配置", notes = "", response = GetCustomColumnResponse.class, tags = {"CustomColumn",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GetCustomColumnResponse.class),
    })
    @RequestMapping(value = "/customColumn/getCustomColumn",
            produces = {"application/json"},
            method = RequestMethod.POST)
    GetCustomColumnResponse getCustomColumn(@ApiParam(value = "request", required = true) @RequestBody GetCustomColumnRequest request);

}
