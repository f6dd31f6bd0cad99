/*
 * Declares a single read-only lookup endpoint that takes a tax number from the URL path and
 * answers with a GeneralResponse in JSON. An implementing controller inherits the mapping.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.GeneralResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "PageFilter", description = "the PageFilter API")
public interface PageFilterApi {

    /**
     * Unlike the POST endpoints elsewhere, this is a GET whose only input is the {taxNum} path
     * segment, so a value containing reserved characters must be URL-encoded.
     */
    @ApiOperation(value = "根据税号模糊筛选公司", notes = "", response = GeneralResponse.class, tags = {
            "PageFilter",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "响应结果", response = GeneralResponse.class)})
    @RequestMapping(value = "/pageFilter/searchCompanyByTaxNum/{taxNum}",
            produces = {"application/json"},
            method = RequestMethod.GET)
    GeneralResponse searchCompanyByTaxNum(
            @ApiParam(value = "税号", required = true) @PathVariable("taxNum") String taxNum);

}
