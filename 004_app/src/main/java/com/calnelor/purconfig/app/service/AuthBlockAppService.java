package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.BlockTabResponse;
import com.calnelor.purconfig.app.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.model.ListAuthBlockResponse;
import com.calnelor.purconfig.app.model.UpdateAuthBlockRequest;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

/**
 * Every operation takes the caller's session. The implementation fills user, group and
 * organisation fields from it rather than from the request body.
 */
public interface AuthBlockAppService {

    /**
     * 新增
     * */
    GeneralResponse createAuthBlock(CreateAuthBlockRequest request,UserSessionInfo userSessionInfo);

    /**
     * 删除
     * */
    GeneralResponse deleteAuthBlock(DeleteAuthBlockRequest request,UserSessionInfo userSessionInfo);

    /**
     * 查询
     * */
    ListAuthBlockResponse listAuthBlock(ListAuthBlockRequest request,UserSessionInfo userSessionInfo);

    /**
     * 更新
     * */
    GeneralResponse updateAuthBlock(UpdateAuthBlockRequest request,UserSessionInfo userSessionInfo);

    /*
    *左侧tab统计
     */
    BlockTabResponse blockTab(ListAuthBlockRequest request,UserSessionInfo userSessionInfo);
}
