/*
 * Fetches custom column settings for one module on behalf of the caller's tenant. It checks that a
 * module number is present, copies the request into the client request, forces the tenant id in as
 * purchaser group id, then copies the client reply back into the app response.
 */
package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purconfig.app.client.CustomColumnClient;
import com.calnelor.purconfig.app.model.GetCustomColumnRequest;
import com.calnelor.purconfig.app.model.GetCustomColumnResponse;
import com.calnelor.purconfig.app.service.BeanUtils;
import com.calnelor.purconfig.app.service.CustomColumnService;
import com.calnelor.purconfig.client.model.MsGetCustomColumnRequest;
import com.calnelor.purconfig.client.model.MsGetCustomColumnResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.exception.ResultCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomColumnServiceImpl implements CustomColumnService {


    @Autowired
    CustomColumnClient customColumnClient;


    @Override
    public GetCustomColumnResponse getCustomColumn(GetCustomColumnRequest request, IAuthorizedUser user) {

        GetCustomColumnResponse response = new GetCustomColumnResponse();

        // A missing module number returns at once with a blank-parameter code whose message is
        // prefixed with "module number" in Chinese.
        if (null == request.getModuleNo()) {
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message("模块编号" + ResultCode.PARAM_IS_BLANK.message());
        }

        MsGetCustomColumnRequest msRequest = new MsGetCustomColumnRequest();

        BeanUtils.copyProperties(request, msRequest);
        // This is set after the copy, so any same-named value copied from the request is replaced
        // by the caller's tenant id.
        msRequest.setPurchaserGroupId(user.getTenantId());
        MsGetCustomColumnResponse msResponse = customColumnClient.getCustomColumn(msRequest);

        // The response fields, including code and message, come only from the client reply on this
        // path.
        BeanUtils.copyProperties(msResponse,response);

        return response;
    }
}
