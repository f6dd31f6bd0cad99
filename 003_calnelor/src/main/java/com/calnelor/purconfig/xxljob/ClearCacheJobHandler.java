/*
 * XXL-JOB task that deletes one Redis key on demand. The parameter is read as key=value pairs
 * joined by &: operateType=delete&redisKey=abc deletes key abc. Any other operateType, a missing
 * pair or an empty parameter does nothing, and every path returns success.
 */
package com.calnelor.purconfig.xxljob;

import com.google.common.base.Splitter;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClearCacheJobHandler {

    @Autowired
    RedisUtil redisUtil;

    @XxlJob("ClearCacheJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("ClearCacheJobHandler,begin:{}", param);
        if (StringUtils.isEmpty(param)) {
            return ReturnT.SUCCESS;
        }
        // Guava's key-value splitter throws on a pair without "=" or on a repeated key, so such a
        // parameter fails the run rather than being skipped.
        Map<String, String> splitMap = Splitter.on("&").withKeyValueSeparator("=").split(param);
        String operateType = splitMap.getOrDefault("operateType", "");
        String redisKey = splitMap.getOrDefault("redisKey", "");
        if (!StringUtils.isEmpty(operateType) && !StringUtils.isEmpty(redisKey)) {
            if ("delete".equalsIgnoreCase(operateType)) {
                redisUtil.del(redisKey);
                XxlJobLogger.log("ClearCacheJobHandler,success");
            } else {
                return ReturnT.SUCCESS;
            }
        } else {
            return ReturnT.SUCCESS;
        }
        return ReturnT.SUCCESS;
    }
}
