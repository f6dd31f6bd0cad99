package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.app.api.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.UpdateAuthBlockRequest;
import com.calnelor.purconfig.app.client.AuthBlockClient;
import com.calnelor.purconfig.app.mapstruct.AuthBlockMapper;
import com.calnelor.purconfig.app.service.AuthBlockAppService;
import com.calnelor.purconfig.app.service.BeanUtils;
import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.BlockTotalDetail;
import com.calnelor.purconfig.client.model.CompanyInfo;
import com.calnelor.purconfig.client.model.CreateAuthBlock;
import com.calnelor.purconfig.client.model.DeleteAuthBlock;
import com.calnelor.purconfig.client.model.ListAuthBlock;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.UpdateAuthBlock;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.exception.ResultCode;

import io.vavr.Tuple;
import io.vavr.Tuple2;
import io.vavr.Tuple3;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Application-side service for auth blocks. It checks request fields and adds user and tenant data
 * from the caller. It then forwards the request to AuthBlockClient and returns the reply's code and
 * message (and result).
 */
@Service
public class AuthBlockAppServiceImpl implements AuthBlockAppService {

    private static final Logger log = LoggerFactory.getLogger(AuthBlockAppServiceImpl.class);

    @Autowired
    private AuthBlockClient authBlockClient;
    @Autowired
    private UserCenterService userCenterService;
    @Autowired
    private AuthBlockMapper authBlockMapper;

    @Override
    public Tuple2<Integer, String> createAuthBlock(CreateAuthBlockRequest request,IAuthorizedUser user) {
        // Rejects an empty company list before any session use or remote call.
        //判断
        if(CommonUtils.isEmpty(request.getCompanys())){
            return Tuple.of(ResultCode.PARAM_IS_BLANK.getCode(), "公司信息为空");
        }

        // Filled before the copy so the microservice always gets an explicit "false" rather than
        // an empty value.
        if(CommonUtils.isEmpty(request.getOverWrite())){
            request.setOverWrite("false");
        }
        //创建微服务请求
        CreateAuthBlock msCreateAuthBlockRequest = new CreateAuthBlock();
        // Copied first so the caller's user and tenant set next always override same-named request
        // fields. The company list has another element type, so it is copied item by item.
        BeanUtils.copyProperties(request,msCreateAuthBlockRequest);
        msCreateAuthBlockRequest.setCompanys(request.getCompanys().stream().map(company -> {
            CompanyInfo companyInfo = new CompanyInfo();
            BeanUtils.copyProperties(company, companyInfo);
            return companyInfo;
        }).collect(Collectors.toList()));
        //从session获取用户信息
        msCreateAuthBlockRequest.setCreateUserId(user.getId());
        msCreateAuthBlockRequest.setCreateUserName(user.getUserName());
        msCreateAuthBlockRequest.setGroupId(user.getTenantId());
        msCreateAuthBlockRequest.setGroupName(user.getTenantName());
        log.info("begin service createAuthBlock:"+msCreateAuthBlockRequest.toString());
        Response<Void> msGeneralResponse = authBlockClient.createAuthBlock(msCreateAuthBlockRequest);
        log.info("end createAuthBlock");
        // The final code and message are whatever the microservice returned. The local codes above
        // only appear on early returns.
        return Tuple.of(msGeneralResponse.getCode(), msGeneralResponse.getMessage());
    }

    @Override
    public Tuple2<Integer, String> deleteAuthBlock(DeleteAuthBlockRequest request,IAuthorizedUser user) {
        //主键校验
        if(CommonUtils.isEmpty(request.getIds())){
            return Tuple.of(ResultCode.PARAM_IS_BLANK.getCode(), "主键为空");
        }
        //创建微服务请求
        DeleteAuthBlock msDeleteAuthBlockRequest = new DeleteAuthBlock();
        // The session user is stamped as updater after the copy, so it overrides any request value
        // of the same name.
        BeanUtils.copyProperties(request,msDeleteAuthBlockRequest);
        //从session拿用户信息
        msDeleteAuthBlockRequest.setUpdateId(user.getId());
        msDeleteAuthBlockRequest.setUpdateName(user.getUserName());

        log.info("begin service deleteAuthBlock:"+msDeleteAuthBlockRequest.toString());
        Response<Void> msGeneralResponse = authBlockClient.deleteAuthBlock(msDeleteAuthBlockRequest);
        log.info("end deleteAuthBlock");
        return Tuple.of(msGeneralResponse.getCode(), msGeneralResponse.getMessage());
    }

    /**
     * Org ids are looked up in userCenter for the caller on every call. Together with the
     * tenant id they limit the query. The page index arrives already 0-based from the controller.
     */
    @Override
    public Tuple3<Integer, String, List<AuthBlock>> listAuthBlock(ListAuthBlockRequest request,IAuthorizedUser user) {
        //status只能是1或者2
        if(request.getStatus() != 1 && request.getStatus() != 2){
            return Tuple.of(ResultCode.PARAM_IS_INVALID.getCode(), "数据状态不正确", null);
        }
        //从session获取,查询userCenter
        List<Long> orgIds = userCenterService.getOrgIds(user);
        //创建微服务请求
        ListAuthBlock msListAuthBlockRequest = authBlockMapper.map(request, user.getTenantId(), orgIds);

        log.info("begin service listAuthBlock:"+msListAuthBlockRequest.toString());
        Response<List<AuthBlock>> msListAuthBlockResponse = authBlockClient.listAuthBlock(msListAuthBlockRequest);
        log.info("end listAuthBlock");
        return Tuple.of(msListAuthBlockResponse.getCode(), msListAuthBlockResponse.getMessage(), msListAuthBlockResponse.getResult());
    }

    /**
     * Ids must be non-empty and status non-null and non-zero. Otherwise PARAM_IS_BLANK is returned
     * and no remote call is made.
     */
    @Override
    public Tuple2<Integer, String> updateAuthBlock(UpdateAuthBlockRequest request,IAuthorizedUser user) {
        //参数校验 主键非空 和 status不为0
        if(CommonUtils.isEmpty(request.getIds())){
            return Tuple.of(ResultCode.PARAM_IS_BLANK.getCode(), "主键为空");
        }

        // Status 0 is treated the same as a missing status.
        if(null != request.getStatus() && 0 != request.getStatus()) {
            //创建微服务请求
            UpdateAuthBlock msUpdateAuthBlockRequest = new UpdateAuthBlock();
            BeanUtils.copyProperties(request,msUpdateAuthBlockRequest);
            //从session获取
            msUpdateAuthBlockRequest.setUpdateUserId(user.getId());
            msUpdateAuthBlockRequest.setUpdateUserName(user.getUserName());
            log.info("begin service updateAuthBlock:"+msUpdateAuthBlockRequest.toString());
            Response<Void> msGeneralResponse = authBlockClient.updateAuthBlock(msUpdateAuthBlockRequest);
            log.info("end updateAuthBlock");
            return Tuple.of(msGeneralResponse.getCode(), msGeneralResponse.getMessage());
        }else {
            return Tuple.of(ResultCode.PARAM_IS_BLANK.getCode(), "当前封锁状态为空");
        }
    }

    /**
     * Unlike listAuthBlock, no paging defaults or status check happen here. Request values pass
     * through as given and are scoped by the caller's tenant and org ids.
     */
    @Override
    public Tuple3<Integer, String, List<BlockTotalDetail>> blockTab(ListAuthBlockRequest request,IAuthorizedUser user) {
        //从session中获取
        List<Long> orgIds = userCenterService.getOrgIds(user);
        //创建微服务请求
        ListAuthBlock msListAuthBlockRequest = authBlockMapper.map(request, user.getTenantId(), orgIds);
        //RPC
        Response<List<BlockTotalDetail>> msBlockTabResponse = authBlockClient.blockTab(msListAuthBlockRequest);
        return Tuple.of(msBlockTabResponse.getCode(), msBlockTabResponse.getMessage(), msBlockTabResponse.getResult());
    }

    @Override
    public Tuple2<Integer, String> refreshBlockTaxPeriod(Long tenantId) {
        log.info("begin service refreshBlockTaxPeriod:{}", tenantId);
        Response<Void> response = authBlockClient.refreshTaxPeriod(tenantId);
        log.info("end refreshBlockTaxPeriod");
        return Tuple.of(response.getCode(), response.getMessage());
    }
}
