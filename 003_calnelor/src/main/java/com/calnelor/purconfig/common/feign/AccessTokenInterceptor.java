/*
 * Adds an x-app-token header to every request that passes through this Feign interceptor. The
 * token is read from Redis under one fixed key. On a miss, the interceptor logs in through
 * AccessClient with the configured client id and secret, then caches the returned token with an
 * expiry of 30 * 60 = 1800.
 */
package com.calnelor.purconfig.common.feign;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.client.middle.AccessClient;
import com.calnelor.purconfig.client.middle.model.MsLoginRequest;
import com.calnelor.purconfig.client.middle.model.MsResponse;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessTokenInterceptor implements RequestInterceptor {
    private static final Logger log = LoggerFactory.getLogger(AccessTokenInterceptor.class);
    private final AccessClient accessClient;
    private final String clientId;
    private final String secret;
    private final RedisUtil redisUtil;
    /**
     * The key does not include clientId, so every interceptor using the same Redis store reads and
     * writes one shared entry.
     */
    private static final String ACCESS_TOKEN_KEY = "accessTokenKey";

    public AccessTokenInterceptor(AccessClient accessClient, String clientId, String secret, RedisUtil redisUtil) {
        this.accessClient = accessClient;
        this.clientId = clientId;
        this.secret = secret;
        this.redisUtil = redisUtil;
    }

    @Override
    public void apply(RequestTemplate template) {
        template.header("x-app-token", getTokenWithCache());
    }


    /**
     * Returns the cached token when one is present. Otherwise it logs in and stores the token only
     * when the response code is 1. It returns null when the code differs or the login call throws,
     * because the exception is logged and not rethrown.
     */
    private String getTokenWithCache() {

        String token;
        if (null != (token = (String) redisUtil.get(ACCESS_TOKEN_KEY))) {
            log.info("缓存获取token clientId: {} token: {}", clientId, token);
            return token;
        }
        try {
            MsResponse<String> loginResponse = accessClient.login(new MsLoginRequest(clientId, secret));
            if (1 == loginResponse.getCode()) {
                token = loginResponse.getData();
                redisUtil.set(ACCESS_TOKEN_KEY, token, 30 * 60L);
            }
            log.info("自动登录用户中心 clientId: {} token: {}", clientId, token);
        } catch (Exception e) {
            log.error("自动登录用户中心 clientId: {} token: {} 异常: {}", clientId, token, e);
        }
        return token;
    }

}
