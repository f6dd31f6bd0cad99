/*
 * Serves the auth-block endpoints. Each method first checks or normalizes the request body and, on
 * a failed check, returns a Response carrying a ResultCode code and message without calling the
 * service. Otherwise it passes the request and the current user from UserInfoHolder to
 * AuthBlockAppService. The service returns a vavr tuple of code, message and, for queries, data,
 * which is copied field by field into the Response.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.AuthBlockApi;
import com.calnelor.purconfig.app.api.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.UpdateAuthBlockRequest;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.service.AuthBlockAppService;
import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.BlockTotalDetail;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.xplatframework.exception.ResultCode;

import io.swagger.annotations.ApiParam;
import io.vavr.Tuple2;
import io.vavr.Tuple3;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 认证封锁
 */
@ApiV1PurConfig
public class AuthBlockAppController implements AuthBlockApi {
    /**
     * Field-injected service that holds all the block logic; this controller only validates
     * requests and repackages results.
     */
    @Autowired
    AuthBlockAppService authBlockAppService;

    /**
     * 创建封锁
     *
     * @param createAuthBlockRequest 创建请求
     * @return response
     */
    @Override
    public Response<Void> createAuthBlock(
           @ApiParam(value = "request", required = true) @RequestBody CreateAuthBlockRequest createAuthBlockRequest) {
        // CollectionUtils.isEmpty treats null as empty, so a missing or empty company list returns
        // PARAM_IS_BLANK before the service is reached.
        if(CollectionUtils.isEmpty(createAuthBlockRequest.getCompanys())){
            return new Response(ResultCode.PARAM_IS_BLANK.getCode(),"公司信息为空");
        }
        // The tuple's first element becomes the response code and the second becomes its message,
        // with no translation.
        Tuple2<Integer, String> result = authBlockAppService.createAuthBlock(createAuthBlockRequest, UserInfoHolder.get());
        return new Response(result._1,result._2);
    }

    /**
     * 删除封锁：
     * 根据id进行批量删除
     *
     * @param deleteAuthBlockRequest 删除请求
     * @return response
     */
    @Override
    public Response<Void> deleteAuthBlock(
            @ApiParam(value = "request", required = true) @RequestBody DeleteAuthBlockRequest deleteAuthBlockRequest) {
        // A null or empty id list is rejected here, so batch deletion in the service always
        // receives at least one id.
        if(CollectionUtils.isEmpty(deleteAuthBlockRequest.getIds())){
            return new Response(ResultCode.PARAM_IS_BLANK.getCode(),"主键为空");
        }
        Tuple2<Integer, String> result = authBlockAppService.deleteAuthBlock(deleteAuthBlockRequest, UserInfoHolder.get());
        return new Response(result._1,result._2);
    }

    /**
     * 查询封锁
     *
     * @param listAuthBlockRequest 查询请求
     * @return response
     */
    @Override
    public Response<List<AuthBlock>> listAuthBlock(
            @ApiParam(value = "request", required = true) @RequestBody ListAuthBlockRequest listAuthBlockRequest) {
        // Converts the client's 1-based page index to 0-based, clamping non-positive values to 0.
        // For example, page 3 becomes 2, page 1 becomes 0, and 0 or -5 both become 0.
        if(listAuthBlockRequest.getPageIndex() <= 0){
            listAuthBlockRequest.setPageIndex(0);
        } else {
            listAuthBlockRequest.setPageIndex(listAuthBlockRequest.getPageIndex() - 1);
        }
        // A zero or negative page size falls back to 20 rows.
        if(listAuthBlockRequest.getPageSize() <= 0){
            listAuthBlockRequest.setPageSize(20);
        }
        // Only status 1 or 2 is accepted; 0 or 3, for example, returns PARAM_IS_INVALID. This
        // check runs after paging has already been normalized on the request object.
        if(listAuthBlockRequest.getStatus() != 1 && listAuthBlockRequest.getStatus() != 2){
            return new Response(ResultCode.PARAM_IS_INVALID.getCode(),"数据状态不正确");
        }
        Tuple3<Integer, String, List<AuthBlock>> result = authBlockAppService.listAuthBlock(listAuthBlockRequest, UserInfoHolder.get());
        return new Response(result._1,result._2,result._3);
    }

    /**
     * 更新封锁状态
     *
     * @param updateAuthBlockRequest 更新请求
     * @return response
     */
    @Override
    public Response<Void> updateAuthBlock(
            @ApiParam(value = "request", required = true) @RequestBody UpdateAuthBlockRequest updateAuthBlockRequest) {
        if(CollectionUtils.isEmpty(updateAuthBlockRequest.getIds())){
            return new Response(ResultCode.PARAM_IS_BLANK.getCode(),"主键为空");
        }
        // The null check must come first. The comparison with 0 unboxes the status, and
        // short-circuiting prevents a NullPointerException when it is absent. Values other than
        // null and 0, including negatives, reach the service.
        if(null == updateAuthBlockRequest.getStatus() || 0 == updateAuthBlockRequest.getStatus()){
            return new Response(ResultCode.PARAM_IS_BLANK.getCode(),"当前封锁状态为空");
        }
        Tuple2<Integer, String> result = authBlockAppService.updateAuthBlock(updateAuthBlockRequest, UserInfoHolder.get());
        return new Response(result._1,result._2);
    }

    /**
     * 重新获取封锁的税期
     *
     * @return response
     */
    @Override
    public Response<Void> refreshBlockTaxPeriod() {
        // Only the current user's tenant id reaches the service here, not the full user info
        // passed by the other methods.
        Tuple2<Integer, String> result = authBlockAppService.refreshBlockTaxPeriod(UserInfoHolder.get().getTenantId());
        return new Response(result._1,result._2);
    }

    /**
     * 封锁统计
     *
     * @param listAuthBlockRequest 查询参数
     * @return response
     */
    @Override
    public Response<List<BlockTotalDetail>> blockTab(
            @ApiParam(value = "request", required = true) @RequestBody ListAuthBlockRequest listAuthBlockRequest) {
        // Unlike listAuthBlock, this method applies no page conversion or status check, so the
        // request reaches the service exactly as sent.
        Tuple3<Integer, String, List<BlockTotalDetail>> result = authBlockAppService.blockTab(listAuthBlockRequest, UserInfoHolder.get());
        return new Response(result._1,result._2,result._3);
    }
}
