/*
 * Looks up companies by tax number within the caller's tenant through the user-center client and
 * wraps the outcome in a GeneralResponse. A missing tax number or an unsuccessful remote answer
 * both produce the FAIL code with a message. Success returns the company list as the result.
 */
package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.UcenterClient;
import com.calnelor.purconfig.app.service.PageFilterAppService;
import com.calnelor.purconfig.app.utils.PurconfigConstant;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PageFilterAppServiceImpl implements PageFilterAppService {
    private static final Logger logger = LoggerFactory.getLogger(PageFilterAppServiceImpl.class);

    @Autowired
    private UcenterClient ucenterClient;


    @Override
    public GeneralResponse searchCompanyByTaxNum(String taxNum,  IAuthorizedUser user) {
        logger.info("searchCompanyByTaxNum入参:{},user:{}", taxNum, user);
        // StringUtils.isEmpty catches only null and "". A blank value such as " " passes and is
        // sent to the remote search.
        if (StringUtils.isEmpty(taxNum)) {
            return GeneralResponse.builder()
                    .code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code())
                    .message("税号不能为空")
                    .build();
        }

        // Supplying the tenant id limits the search to the caller's tenant.
        CompanyRequest companyRequest = CompanyRequest.builder()
                .tenantId(user.getTenantId())
                .taxNum(taxNum)
                .build();

        UcenterResponse<List<Company>> companyResponse = ucenterClient.searchCompanyByTaxNum(companyRequest);
        // The failure message embeds the remote message in brackets. When the response object
        // itself is null, the concatenation yields the text "[null]".
        if (!UcenterResponse.isSuccess(companyResponse)) {
            return GeneralResponse.builder()
                    .code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code())
                    .message("获取公司信息异常[" + (companyResponse == null ? null : companyResponse.getMessage()) + "]")
                    .build();
        }

        // The list is passed through as returned, so an empty list still counts as success.
        return GeneralResponse.builder()
                .code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code())
                .message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message())
                .result(companyResponse.getResult())
                .build();
    }
}
