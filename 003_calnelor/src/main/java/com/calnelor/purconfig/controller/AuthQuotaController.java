/*
 * Exposes create, delete, find, list, quota-tab and update operations on auth quotas as REST
 * endpoints. Each handler passes its JSON body unchanged to AuthQuotaService and returns that
 * service's response as it is. The class holds no state beyond the injected service and adds no
 * validation or logging, so any checks on a request have to happen in the service.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.AuthQuotaApi;
import com.calnelor.purconfig.client.model.CreateAuthQuota;
import com.calnelor.purconfig.client.model.MsDeleteAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsListAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsQuotaTabResponse;
import com.calnelor.purconfig.client.model.MsUpdateAuthQuotaRequest;
import com.calnelor.purconfig.service.AuthQuotaService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 认证额度配置接口
 */
@MSApiV1Purconfig
public class AuthQuotaController implements AuthQuotaApi {

    /**
     * Spring field-injects this service; the controller can only work after the container has set
     * it.
     */
    @Autowired
    private AuthQuotaService authQuotaService;


    @Override
    public MsGeneralResponse createAuthQuota(@ApiParam(value = "request", required = true) @RequestBody CreateAuthQuota request) {
        // The request is not null-checked here; a missing body is left to Spring's required
        // @RequestBody handling.
        return authQuotaService.createAuthQuota(request);
    }

    @Override
    public MsGeneralResponse deleteAuthQuota(@ApiParam(value = "request", required = true) @RequestBody MsDeleteAuthQuotaRequest request) {
        return authQuotaService.deleteAuthQuota(request);
    }

    @Override
    public MsFindAuthQuotaResponse findAuthQuota(@ApiParam(value = "request", required = true)
                                                 @RequestBody MsFindAuthQuotaRequest request) {

        return authQuotaService.findAuthQuota(request);
    }

    @Override
    public MsListAuthQuotaResponse listAuthQuota(@ApiParam(value = "request", required = true)
                                                 @RequestBody MsListAuthQuotaRequest request) {
        // listAuthQuota and quotaTab take the same request type, but they call different service
        // methods and return different response types.
        return authQuotaService.listAuthQuota(request);
    }

    @Override
    public MsQuotaTabResponse quotaTab(@ApiParam(value = "request", required = true)
                                       @RequestBody MsListAuthQuotaRequest request) {
        return authQuotaService.quotaTab(request);
    }

    @Override
    public MsGeneralResponse updateAuthQuota(@ApiParam(value = "request", required = true) @RequestBody MsUpdateAuthQuotaRequest request) {
        // Update, like create and delete, answers with the generic MsGeneralResponse rather than a
        // typed payload.
        return authQuotaService.updateAuthQuota(request);
    }

}
