package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.api.model.CreateAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.DeleteAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.ListAuthBlockRequest;
import com.calnelor.purconfig.app.api.model.UpdateAuthBlockRequest;
import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.BlockTotalDetail;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.vavr.Tuple2;
import io.vavr.Tuple3;

import java.util.List;

/**
 * Every operation takes the caller. The implementation fills user, tenant and organisation
 * fields from it rather than from the request body. Results are (code, message[, result]).
 */
public interface AuthBlockAppService {

    /**
     * 新增
     * */
    Tuple2<Integer, String> createAuthBlock(CreateAuthBlockRequest request,IAuthorizedUser user);

    /**
     * 删除
     * */
    Tuple2<Integer, String> deleteAuthBlock(DeleteAuthBlockRequest request,IAuthorizedUser user);

    /**
     * 查询
     * */
    Tuple3<Integer, String, List<AuthBlock>> listAuthBlock(ListAuthBlockRequest request,IAuthorizedUser user);

    /**
     * 更新
     * */
    Tuple2<Integer, String> updateAuthBlock(UpdateAuthBlockRequest request,IAuthorizedUser user);

    /*
    *左侧tab统计
     */
    Tuple3<Integer, String, List<BlockTotalDetail>> blockTab(ListAuthBlockRequest request,IAuthorizedUser user);

    /**
     * 重新获取租户的封锁税期
     */
    Tuple2<Integer, String> refreshBlockTaxPeriod(Long tenantId);
}
