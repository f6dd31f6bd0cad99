/*
 * Declares the HTTP contract for one configuration lookup: a POST endpoint that takes no input and
 * returns a list of CfgDto wrapped in Response, with Swagger annotations documenting it.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.cfg.CfgDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;

@Api(value = "config")
public interface ConfigApi {


    /**
     * Though mapped as POST, the method takes no parameters. Because it declares only JSON as
     * produced, Spring rejects requests whose Accept header excludes application/json.
     */
    @ApiOperation(value = "获取影像采集的扩展字段", tags={ "Config" })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "获取结果") })
    @PostMapping(value = "/config/getRecogExtField",
            produces ={ "application/json" }
    )
    Response<List<CfgDto>> getRecogExtField();

}
