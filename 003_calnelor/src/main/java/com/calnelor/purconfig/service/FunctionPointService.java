/*
 * Reports the options of a function that is switched on for a tenant and caches positive results
 * in Redis. The function code and tenant id are checked, then the cache is read under a key made
 * of both. On a cache miss the open config row is read and wrapped in a response, and only a found
 * row is written back to the cache.
 */
package com.calnelor.purconfig.service;

import com.google.common.base.Joiner;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.enums.PurConfigResultCode;
import com.calnelor.purconfig.repository.dao.TTenantFunctionConfigDao;
import com.calnelor.purconfig.repository.model.TTenantFunctionConfigEntity;
import com.calnelor.purconfig.repository.model.TTenantFunctionConfigExample;
import com.calnelor.xplatframework.model.Response;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FunctionPointService {
    @Autowired
    private TTenantFunctionConfigDao tTenantFunctionConfigDao;

    @Autowired
    private RedisUtil redisUtil;



    public MsGeneralResponse options(MsOptionsRequest request) {
        AssertTools.notEmpty(request.getFunctionCode(), PurConfigResultCode.FUNCTION_CODE);
        // Tenant ids of zero or below are rejected with TENANT_ID_BLANK.
        AssertTools.isFalse(request.getTenantId() <= 0, PurConfigResultCode.TENANT_ID_BLANK);

        // Example: function code "A" and tenant 42 give the key "A_42".
        String redisKey = Joiner.on("_").join(request.getFunctionCode(),request.getTenantId());
        // The whole response object is cached, so a hit returns it without a database read.
        MsGeneralResponse msResponse = (MsGeneralResponse)redisUtil.get(redisKey);
        if(null != msResponse){
            return msResponse;
        }

        TTenantFunctionConfigExample example = new TTenantFunctionConfigExample();
        // Only a row with isOpen equal to 1 counts. A closed function gives the not-configured
        // response.
        example.or().andTenantIdEqualTo(request.getTenantId())
                .andFunctionCodeEqualTo(request.getFunctionCode())
                .andIsOpenEqualTo(1);

        TTenantFunctionConfigEntity functionConfigEntity = tTenantFunctionConfigDao.selectOneByExample(example);

        // The not-configured response is not cached, so a config opened later is seen on the next
        // query.
        MsGeneralResponse response = Optional.ofNullable(functionConfigEntity)
                .map(x -> new MsGeneralResponse().code(Response.OK).message("获取成功").result(x.getOptions()))
                .orElse(new MsGeneralResponse().code(Response.Fail).message("暂无功能点配置信息,请先配置或开启"));
        // 结果缓存一天
        if (null != functionConfigEntity) {
            // The expiry is given as 86400 seconds.
            redisUtil.set(redisKey, response, 86400L);
        }
        return response;
    }
}
