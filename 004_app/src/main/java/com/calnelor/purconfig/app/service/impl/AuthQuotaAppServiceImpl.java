/*
 * Application-side service for auth quotas. Each method checks request fields, copies the request
 * into the matching client request with BeanUtils, adds the caller's user id, name and tenant
 * data, calls AuthQuotaClient, and then copies the client reply into the app response it returns.
 * When a check fails, the method returns a response holding a ResultCode code and a message, and
 * the client is not called. The list and tab queries are limited to the caller's tenant id and to
 * org ids that userCenterService looks up again on every call.
 */
package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.AuthQuotaClient;
import com.calnelor.purconfig.app.model.CreateAuthQuotaRequest;
import com.calnelor.purconfig.app.model.DeleteAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaResponse;
import com.calnelor.purconfig.app.model.QuotaTabResponse;
import com.calnelor.purconfig.app.model.UpdateAuthQuotaRequest;
import com.calnelor.purconfig.app.service.AuthQuotaAppSerivce;
import com.calnelor.purconfig.app.service.BeanUtils;
import com.calnelor.purconfig.client.model.MsCreateAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsDeleteAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsListAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsQuotaTabResponse;
import com.calnelor.purconfig.client.model.MsUpdateAuthQuotaRequest;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.exception.ResultCode;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthQuotaAppServiceImpl implements AuthQuotaAppSerivce {

    private static final Logger log = LoggerFactory.getLogger(AuthQuotaAppServiceImpl.class);

    @Autowired
    private AuthQuotaClient authQuotaClient;

    @Autowired
    private UserCenterService userCenterService;
    @Override
    public GeneralResponse createAuthQuota(CreateAuthQuotaRequest request, IAuthorizedUser user) {
        // The checks run in the order companys, quotaMonths, quota, and the first one that fails
        // ends the method. The response is filled in directly because no client reply exists yet.
        GeneralResponse response = new GeneralResponse();
        //判空
        if(CommonUtils.isEmpty(request.getCompanys())){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("公司信息为空");
            return response;
        }
        if(CommonUtils.isEmpty(request.getQuotaMonths())){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("限额月份为空");
            return response;
        }
        if(CommonUtils.isEmpty(request.getQuota())){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("限额为空");
            return response;
        }
        // A non-numeric quota such as "abc" is reported as invalid instead of being thrown out
        // of this method. Values such as "0" and "-5" are rejected, while "0.01" passes.
        BigDecimal quota;
        try {
            quota = new BigDecimal(request.getQuota());
        } catch (NumberFormatException e) {
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("限额格式不正确");
            return response;
        }
        // compareTo ignores scale, so "0.00" is rejected just as "0" is.
        if(quota.compareTo(BigDecimal.ZERO) <= 0){
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("限额必须大于0");
            return response;
        }

        // This default is set on the request before the copy below, so the client request always
        // carries an overWrite value.
        if(CommonUtils.isEmpty(request.getOverWrite())){
            request.setOverWrite("false");
        }

        //创建微服务请求
        MsCreateAuthQuotaRequest msCreateAuthQuotaRequest = new MsCreateAuthQuotaRequest();
        // The copy runs before the user and tenant setters, so the caller's values always override
        // any request fields with the same names.
        BeanUtils.copyProperties(request,msCreateAuthQuotaRequest);
        //从session获取用户信息
        msCreateAuthQuotaRequest.setGroupName(user.getTenantName());
        msCreateAuthQuotaRequest.setCreateName(user.getUserName());
        msCreateAuthQuotaRequest.setCreateId(user.getId());
        msCreateAuthQuotaRequest.setGroupId(user.getTenantId());

        log.info("begin service createAuthQuota:"+msCreateAuthQuotaRequest.toString());
        MsGeneralResponse msGeneralResponse = authQuotaClient.createAuthQuota(msCreateAuthQuotaRequest);
        log.info("end createAuthQuota");
        // The returned code and message come from the client reply, not from this service.
        BeanUtils.copyProperties(msGeneralResponse,response);

        return response;
    }

    @Override
    public GeneralResponse deleteAuthQuota(DeleteAuthQuotaRequest request,IAuthorizedUser user) {
        GeneralResponse response = new GeneralResponse();
        //判空
        if(CommonUtils.isEmpty(request.getIds())){
            // An empty ids list is rejected here, so a delete without targets never reaches the
            // client.
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("参数ids为空");
            return response;
        }
        //创建微服务请求
        MsDeleteAuthQuotaRequest msDeleteAuthQuotaRequest = new MsDeleteAuthQuotaRequest();
        // The request is copied first, and the update id and name set afterwards replace any
        // same-named request values.
        BeanUtils.copyProperties(request,msDeleteAuthQuotaRequest);
        //从session中取用户
        msDeleteAuthQuotaRequest.setUpdateId(user.getId());
        msDeleteAuthQuotaRequest.setUpdateName(user.getUserName());

        log.info("begin service deleteAuthQuota:"+msDeleteAuthQuotaRequest.toString());
        MsGeneralResponse msGeneralResponse = authQuotaClient.deleteAuthQuota(msDeleteAuthQuotaRequest);
        log.info("end deleteAuthQuota");
        BeanUtils.copyProperties(msGeneralResponse,response);

        return response;
    }

    @Override
    public ListAuthQuotaResponse listAuthQuota(ListAuthQuotaRequest request,IAuthorizedUser user) {
        ListAuthQuotaResponse response = new ListAuthQuotaResponse();
        //检查参数
        //pageIndex<=0 赋值0
        if(request.getPageIndex() <= 0) {
            // A page index of 0 or below becomes 0, and any higher value drops by one. For
            // example, 3 becomes 2, while both 1 and 0 map to 0. These changes are made on the
            // caller's request object, so they remain even when the status check below rejects the
            // call.
            request.setPageIndex(0);
        } else {
            request.setPageIndex(request.getPageIndex() - 1);
        }
        //pageSize<=0 赋值20
        if(request.getPageSize() <= 0){
            request.setPageSize(20);
        }
        //status只能是1或者2
        if(request.getStatus() != 1 && request.getStatus() != 2){
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("数据状态不正确");
            return response;
        }
        //从session获取,查询userCenter
        List<Long> orgIds = userCenterService.getOrgIds(user);
        //创建微服务请求
        MsListAuthQuotaRequest msListAuthQuotaRequest = new MsListAuthQuotaRequest();
        // Group id and org ids are set after the copy, so the query is always scoped by the
        // caller's tenant and org ids rather than by request values.
        BeanUtils.copyProperties(request,msListAuthQuotaRequest);
        //从session获取
        msListAuthQuotaRequest.setGroupId(user.getTenantId());
        //从userCenter获取
        msListAuthQuotaRequest.setOrgIds(orgIds);

        log.info("begin service listAuthQuota:"+msListAuthQuotaRequest.toString());
        MsListAuthQuotaResponse msListAuthQuotaResponse = authQuotaClient.listAuthQuota(msListAuthQuotaRequest);
        log.info("end listAuthQuota");
        // The client's list reply, including its code and message, is copied property by property
        // into the app response.
        BeanUtils.copyProperties(msListAuthQuotaResponse,response);

        return response;
    }

    @Override
    public QuotaTabResponse quotaTab(ListAuthQuotaRequest request,IAuthorizedUser user) {
        // Unlike listAuthQuota, this method applies no paging defaults and no status check.
        // Request values reach the client as given, with only the tenant and org scope added.
        QuotaTabResponse response = new QuotaTabResponse();
        //创建微服务请求
        MsListAuthQuotaRequest msListAuthQuotaRequest = new MsListAuthQuotaRequest();
        BeanUtils.copyProperties(request,msListAuthQuotaRequest);
        List<Long> orgIds = userCenterService.getOrgIds(user);
        //从session获取
        msListAuthQuotaRequest.setGroupId(user.getTenantId());
        //从userCenter获取
        msListAuthQuotaRequest.setOrgIds(orgIds);
        //RPC
        MsQuotaTabResponse msListAuthQuotaResponse = authQuotaClient.quotaTab(msListAuthQuotaRequest);

        // This method does not inspect the reply's code; whatever the client returns is copied
        // into the response.
        BeanUtils.copyProperties(msListAuthQuotaResponse,response);

        return response;
    }

    @Override
    public GeneralResponse updateAuthQuota(UpdateAuthQuotaRequest request,IAuthorizedUser user) {
        GeneralResponse response = new GeneralResponse();
        //判空
        if(null == request.getId() || null == request.getQuota()){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("参数id/限额为空");
            return response;
        }

        MsUpdateAuthQuotaRequest msUpdateAuthQuotaRequest = new MsUpdateAuthQuotaRequest();
        BeanUtils.copyProperties(request,msUpdateAuthQuotaRequest);
        // The updater's id and name are taken from the caller and set after the copy, so they
        // override request values.
        msUpdateAuthQuotaRequest.setUpdateId(user.getId());
        msUpdateAuthQuotaRequest.setUpdateName(user.getUserName());

        log.info("begin service updateAuthQuota:"+msUpdateAuthQuotaRequest.toString());
        MsGeneralResponse msGeneralResponse = authQuotaClient.updateAuthQuota(msUpdateAuthQuotaRequest);
        log.info("end updateAuthQuota");
        // Properties of the client reply are copied onto the response, which is returned as it is
        // after the copy.
        BeanUtils.copyProperties(msGeneralResponse,response);

        return response;
    }
}
