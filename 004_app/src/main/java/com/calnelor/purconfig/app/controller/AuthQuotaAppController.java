/*
 * Exposes the auth-quota endpoints as thin delegates. Each method passes its request body,
 * together with the caller's user info from UserInfoHolder, to AuthQuotaAppSerivce. It returns the
 * service's response object unchanged. Nothing is validated, paged or converted here, so every
 * check on the request happens only after it reaches the service.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.AuthQuotaApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.CreateAuthQuotaRequest;
import com.calnelor.purconfig.app.model.DeleteAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaResponse;
import com.calnelor.purconfig.app.model.QuotaTabResponse;
import com.calnelor.purconfig.app.model.UpdateAuthQuotaRequest;
import com.calnelor.purconfig.app.service.AuthQuotaAppSerivce;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 认证额度
 */
@ApiV1PurConfig
public class AuthQuotaAppController implements AuthQuotaApi {

    /**
     * Field-injected service that builds every response this controller returns; its name is used
     * as declared.
     */
    @Autowired
    AuthQuotaAppSerivce authQuotaAppSerivce;

    /**
     * 配置认证额度
     *
     * @param createAuthQuotaRequest 配置请求
     * @return response
     */
    @Override
    public GeneralResponse createAuthQuota(
        @ApiParam(value = "request", required = true) @RequestBody
            CreateAuthQuotaRequest createAuthQuotaRequest) {
        // The service's GeneralResponse is returned as is, including any error code it sets.
        return authQuotaAppSerivce.createAuthQuota(createAuthQuotaRequest,UserInfoHolder.get());
    }

    /**
     * 删除配置
     *
     * @param deleteAuthQuotaRequest 删除请求
     * @return response
     */
    @Override
    public GeneralResponse deleteAuthQuota(
        @ApiParam(value = "request", required = true) @RequestBody
            DeleteAuthQuotaRequest deleteAuthQuotaRequest) {
        return authQuotaAppSerivce.deleteAuthQuota(deleteAuthQuotaRequest,UserInfoHolder.get());
    }

    /**
     * 查询认证额度
     *
     * @param listAuthQuotaRequest 查询请求
     * @return response
     */
    @Override
    public ListAuthQuotaResponse listAuthQuota(
        @ApiParam(value = "request", required = true) @RequestBody
            ListAuthQuotaRequest listAuthQuotaRequest) {
        // Paging values are forwarded exactly as sent; unlike the auth-block listing, no 1-based
        // to 0-based conversion happens here.
        return authQuotaAppSerivce.listAuthQuota(listAuthQuotaRequest,UserInfoHolder.get());
    }

    /**
     * 获取Tab页面的相关展示信息
     *
     * @param listAuthQuotaRequest 查询请求
     * @return response
     */
    @Override
    public QuotaTabResponse quotaTab(
        @ApiParam(value = "request", required = true) @RequestBody
            ListAuthQuotaRequest listAuthQuotaRequest) {
        // This method takes the same ListAuthQuotaRequest type as listAuthQuota, so the tab
        // summary and the list can be driven by one set of filter values.
        return authQuotaAppSerivce.quotaTab(listAuthQuotaRequest,UserInfoHolder.get());
    }

    /**
     * 修改认证额度
     *
     * @param updateAuthQuotaRequest 更新请求
     * @return response
     */
    @Override
    public GeneralResponse updateAuthQuota(
        @ApiParam(value = "request", required = true) @RequestBody
            UpdateAuthQuotaRequest updateAuthQuotaRequest) {


        // The update request goes to the service untouched; any check that the ids or values exist
        // is left to the service.
        return authQuotaAppSerivce.updateAuthQuota(updateAuthQuotaRequest,UserInfoHolder.get());
    }
}
