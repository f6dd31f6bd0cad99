package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.app.client.AuthBlockClient;
import com.calnelor.purconfig.app.model.BlockTabResponse;
import com.calnelor.purconfig.app.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.model.ListAuthBlockResponse;
import com.calnelor.purconfig.app.model.UpdateAuthBlockRequest;
import com.calnelor.purconfig.app.service.AuthBlockAppService;
import com.calnelor.purconfig.app.service.BeanUtils;
import com.calnelor.purconfig.client.model.MsBlockTabResponse;
import com.calnelor.purconfig.client.model.MsCreateAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsDeleteAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthBlockRequest;
import com.calnelor.purconfig.client.model.MsListAuthBlockResponse;
import com.calnelor.purconfig.client.model.MsUpdateAuthBlockRequest;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Application-side service for auth blocks. It checks request fields and adds user and group data
 * from the session. It then forwards the request to AuthBlockClient and copies the reply into the
 * app-level response type.
 */
@Service
public class AuthBlockAppServiceImpl implements AuthBlockAppService {

    private static final Logger log = LoggerFactory.getLogger(AuthBlockAppServiceImpl.class);

    @Autowired
    private AuthBlockClient authBlockClient;
    @Autowired
    private UserCenterService userCenterService;

    @Override
    public GeneralResponse createAuthBlock(CreateAuthBlockRequest request,UserSessionInfo userSessionInfo) {
        // Rejects an empty company list before any session use or remote call.
        GeneralResponse response = new GeneralResponse();
        //判断
        if(CommonUtils.isEmpty(request.getCompanys())){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("公司信息为空");
            return response;
        }

        // Filled before the copy so the microservice always gets an explicit "false" rather than
        // an empty value.
        if(CommonUtils.isEmpty(request.getOverWrite())){
            request.setOverWrite("false");
        }
        //创建微服务请求
        MsCreateAuthBlockRequest msCreateAuthBlockRequest = new MsCreateAuthBlockRequest();
        // Copied first so the session user and group set next always override same-named request
        // fields.
        BeanUtils.copyProperties(request,msCreateAuthBlockRequest);
        //从session获取用户信息
        msCreateAuthBlockRequest.setCreateUserId(userSessionInfo.getSysUserId());
        msCreateAuthBlockRequest.setCreateUserName(userSessionInfo.getSysUserName());
        msCreateAuthBlockRequest.setGroupId(userSessionInfo.getGroupId());
        msCreateAuthBlockRequest.setGroupName(userSessionInfo.getGroupName());
        log.info("begin service createAuthBlock:"+msCreateAuthBlockRequest.toString());
        MsGeneralResponse msGeneralResponse = authBlockClient.createAuthBlock(msCreateAuthBlockRequest);
        log.info("end createAuthBlock");
        // The final code and message are whatever the microservice returned. The local codes above
        // only appear on early returns.
        BeanUtils.copyProperties(msGeneralResponse,response);
        return response;
    }

    @Override
    public GeneralResponse deleteAuthBlock(DeleteAuthBlockRequest request,UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        //主键校验
        if(CommonUtils.isEmpty(request.getIds())){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("主键为空");
            return response;
        }
        //创建微服务请求
        MsDeleteAuthBlockRequest msDeleteAuthBlockRequest = new MsDeleteAuthBlockRequest();
        // The session user is stamped as updater after the copy, so it overrides any request value
        // of the same name.
        BeanUtils.copyProperties(request,msDeleteAuthBlockRequest);
        //从session拿用户信息
        msDeleteAuthBlockRequest.setUpdateId(userSessionInfo.getSysUserId());
        msDeleteAuthBlockRequest.setUpdateName(userSessionInfo.getSysUserName());

        log.info("begin service deleteAuthBlock:"+msDeleteAuthBlockRequest.toString());
        MsGeneralResponse msGeneralResponse = authBlockClient.deleteAuthBlock(msDeleteAuthBlockRequest);
        log.info("end deleteAuthBlock");
        BeanUtils.copyProperties(msGeneralResponse,response);
        return response;
    }

    /**
     * Org ids are looked up in userCenter for the session user on every call. Together with the
     * group id they limit the query.
     */
    @Override
    public ListAuthBlockResponse listAuthBlock(ListAuthBlockRequest request,UserSessionInfo userSessionInfo) {
        // Page index arrives 1-based and leaves 0-based. For example, 3 becomes 2, while 1, 0 and
        // negatives all become 0 and fetch the same first page. A size of 0 or less becomes 20.
        // These writes change the caller's request object.
        ListAuthBlockResponse response = new ListAuthBlockResponse();
        //参数检查
        //pageIndex<=0 赋值0
        if(request.getPageIndex() <= 0) {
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
            // Status is checked only after the paging rewrite, so a request rejected here already
            // has its page fields changed.
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("数据状态不正确");
            return response;
        }
        //从session获取,查询userCenter
        List<Long> orgIds = userCenterService.getOrgIds(userSessionInfo.getSysUserId());
        //创建微服务请求
        MsListAuthBlockRequest msListAuthBlockRequest = new MsListAuthBlockRequest();
        BeanUtils.copyProperties(request,msListAuthBlockRequest);
        //从session获取
        msListAuthBlockRequest.setGroupId(userSessionInfo.getGroupId());
        //从userCenter获取
        msListAuthBlockRequest.setOrgIds(orgIds);

        log.info("begin service listAuthBlock:"+msListAuthBlockRequest.toString());
        MsListAuthBlockResponse msListAuthBlockResponse = authBlockClient.listAuthBlock(msListAuthBlockRequest);
        log.info("end listAuthBlock");
        BeanUtils.copyProperties(msListAuthBlockResponse,response);
        return response;
    }

    /**
     * Ids must be non-empty and status non-null and non-zero. Otherwise PARAM_IS_BLANK is returned
     * and no remote call is made.
     */
    @Override
    public GeneralResponse updateAuthBlock(UpdateAuthBlockRequest request,UserSessionInfo userSessionInfo) {
        GeneralResponse response = new GeneralResponse();
        //参数校验 主键非空 和 status不为0
        if(CommonUtils.isEmpty(request.getIds())){
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("主键为空");
            return response;
        }

        // Status 0 is treated the same as a missing status.
        if(null != request.getStatus() && 0 != request.getStatus()) {
            //创建微服务请求
            MsUpdateAuthBlockRequest msUpdateAuthBlockRequest = new MsUpdateAuthBlockRequest();
            BeanUtils.copyProperties(request,msUpdateAuthBlockRequest);
            //从session获取
            msUpdateAuthBlockRequest.setUpdateUserId(userSessionInfo.getSysUserId());
            msUpdateAuthBlockRequest.setUpdateUserName(userSessionInfo.getSysUserName());
            log.info("begin service updateAuthBlock:"+msUpdateAuthBlockRequest.toString());
            MsGeneralResponse msGeneralResponse = authBlockClient.updateAuthBlock(msUpdateAuthBlockRequest);
            log.info("end updateAuthBlock");
            BeanUtils.copyProperties(msGeneralResponse,response);
            return response;
        }else {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("当前封锁状态为空");
            return response;
        }
    }

    /**
     * Unlike listAuthBlock, no paging defaults or status check happen here. Request values pass
     * through as given and are scoped by the session group and the user's org ids.
     */
    @Override
    public BlockTabResponse blockTab(ListAuthBlockRequest request,UserSessionInfo userSessionInfo) {
        BlockTabResponse response = new BlockTabResponse();
        //创建微服务请求
        MsListAuthBlockRequest msListAuthBlockRequest = new MsListAuthBlockRequest();
        BeanUtils.copyProperties(request,msListAuthBlockRequest);
        //从session中获取
        List<Long> orgIds = userCenterService.getOrgIds(userSessionInfo.getSysUserId());
        msListAuthBlockRequest.setGroupId(userSessionInfo.getGroupId());
        msListAuthBlockRequest.setOrgIds(orgIds);
        //RPC
        MsBlockTabResponse msBlockTabResponse = authBlockClient.blockTab(msListAuthBlockRequest);
        BeanUtils.copyProperties(msBlockTabResponse,response);

        return response;
    }
}
