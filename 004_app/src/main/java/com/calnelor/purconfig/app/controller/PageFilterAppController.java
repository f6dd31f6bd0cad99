/*
 * Looks up a company by the tax number given in the URL path. The number is passed, with the
 * current user from UserInfoHolder, to PageFilterAppService, and that service's GeneralResponse is
 * returned unchanged.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.PageFilterApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.service.PageFilterAppService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;

@ApiV1PurConfig
public class PageFilterAppController implements PageFilterApi {

    /**
     * Service that runs the search; the controller adds only the current user.
     */
    @Autowired
    PageFilterAppService pageFilterAppService;

    /**
     * 根据税号查询公司
     *
     * @param taxNum
     * @return GeneralResponse
     */
    @Override
    public GeneralResponse searchCompanyByTaxNum(
            @ApiParam(value = "税号", required = true) @PathVariable("taxNum") String taxNum) {
        // The tax number arrives as a path segment and is passed as is, without trimming or format
        // checks at this layer.
        return pageFilterAppService.searchCompanyByTaxNum(taxNum, UserInfoHolder.get());
    }
}
