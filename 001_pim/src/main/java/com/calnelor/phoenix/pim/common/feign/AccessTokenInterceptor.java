/*
 * Adds an "x-app-token" header to every outgoing Feign request. The token comes from Redis when it
 * is cached there. Otherwise it is fetched by logging in through AccessClient with this
 * interceptor's client id and secret, and a successful result is cached for 20 units of
 * RedisUtil's expiry. If the login fails or returns a non-1 code, the header is set with a null
 * value.
 */
package com.calnelor.phoenix.pim.common.feign;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.ucenter.constract.AccessClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MsLoginRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsResponse;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * access token
 */
public class AccessTokenInterceptor implements RequestInterceptor {
    private static final Logger log = LoggerFactory.getLogger(AccessTokenInterceptor.class);

    private final AccessClient accessClient;
    private final String clientId;
    private final String secret;
    private RedisUtil redisUtil;
    /**
     * The key does not include clientId, so all instances sharing one Redis store read and write
     * the same entry.
     */
    private static final String ACCESS_TOKEN_KEY = "accessTokenKey";

    public AccessTokenInterceptor(AccessClient accessClient, String clientId, String secret,RedisUtil redisUtil) {
        this.accessClient = accessClient;
        this.clientId = clientId;
        this.secret = secret;
        this.redisUtil = redisUtil;
    }

    @Override
    public void apply(RequestTemplate template) {
        template.header("x-app-token", getTokenWithCache());
    }

    private String getTokenWithCache() {
        // Any non-null cached value is used through toString(), and the login call is skipped.
        Object cached = redisUtil.get(ACCESS_TOKEN_KEY);
        if(null!=cached){
            log.info("缓存获取token clientId: {}", clientId);
            return cached.toString();
        }
        String token = null;
        try {
            final MsResponse loginResponse = accessClient.login(new MsLoginRequest(clientId, secret));
            // Only code 1 counts as success; any other code leaves token null and caches nothing,
            // so the next request tries to log in again.
            if (1 == loginResponse.getCode()) {
                token = loginResponse.getData();
                //将token放到redis中
                redisUtil.set(ACCESS_TOKEN_KEY, token, 20L);
            }
            log.info("自动登录用户中心 clientId: {}", clientId);
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller still gets the null token.
            log.error("自动登录用户中心 clientId: {} 异常: {}", clientId, e);
        }
        return token;
    }
}
