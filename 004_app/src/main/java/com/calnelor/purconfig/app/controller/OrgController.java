/*
 * Returns the companies linked to the current user as a list of SysOrgDetail entries. It asks
 * UserCenterService for the OrgInfoVO of the user held by UserInfoHolder, copies each company into
 * a result item and then marks the response as successful.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.SysOrgApi;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.GetSysOrgListRequest;
import com.calnelor.purconfig.app.model.GetSysOrgListResponse;
import com.calnelor.purconfig.app.model.SysOrgDetail;
import com.calnelor.purconfig.app.service.impl.UserCenterService;
import com.calnelor.purconfig.app.vo.OrgInfoVO;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.xplatframework.exception.ResultCode;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class OrgController implements SysOrgApi {

    /**
     * Source of the user's organisation data; this controller adds only the reshaping into
     * SysOrgDetail.
     */
    @Autowired
    private UserCenterService userCenterService;

    @Override
    public GetSysOrgListResponse getSysOrgList(
            @ApiParam(value = "request", required = true) @RequestBody GetSysOrgListRequest request) {
        GetSysOrgListResponse response = new GetSysOrgListResponse();
        // The lookup is keyed on the whole authorized user from UserInfoHolder, not on any field
        // of the request body.
        OrgInfoVO orgInfo = userCenterService.getOrgInfoByUserId(UserInfoHolder.get());
        // Each company becomes one result item in list order; its orgId is exposed as orgStructId,
        // and company id, name and tax number keep their names. An empty company list yields a
        // successful response with no items.
        orgInfo.getCompanyList().forEach(x -> {
            SysOrgDetail sysOrgDetail = new SysOrgDetail();
            sysOrgDetail.setCompanyId(x.getCompanyId());
            sysOrgDetail.setCompanyName(x.getCompanyName());
            sysOrgDetail.setTaxNum(x.getTaxNum());
            sysOrgDetail.setOrgStructId(x.getOrgId());
            response.addResultItem(sysOrgDetail);
        });
        // Code and message are set to SUCCESS after the loop, so any response that reaches this
        // point reports success.
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());
        return response;
    }
}
