/*
 * Attaches an x-app-token header to each outgoing Feign request. The token is read from Redis and,
 * on a cache miss, is obtained through AccessClient.login and then cached. Feign calls apply once
 * per request, and apply delegates to getTokenWithCache for the lookup, the login and the caching.
 * A failed login is logged and swallowed, so the request still goes out.
 */
package com.calnelor.purconfig.app.common.feign;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.app.client.ucenter.constract.AccessClient;
import com.calnelor.purconfig.app.client.ucenter.model.LoginRequest;
import com.calnelor.purconfig.app.client.ucenter.model.LoginResponse;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessTokenInterceptor implements RequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(AccessTokenInterceptor.class);

    private final AccessClient accessClient;
    private final String clientId;
    private final String secret;
    /**
     * Used only in log messages here.
     */
    private final String userCenterUrl;
    private RedisUtil redisUtil;

    /**
     * The key is fixed, so every instance of this class reads and writes the same cached token,
     * whatever its clientId.
     */
    private final static String ACCESS_TOKEN_KEY = "configAppAccessTokenKey";

    public AccessTokenInterceptor(AccessClient accessClient, String clientId, String secret, String userCenterUrl,RedisUtil redisUtil) {
        this.accessClient = accessClient;
        this.clientId = clientId;
        this.secret = secret;
        this.userCenterUrl = userCenterUrl;
        this.redisUtil = redisUtil;
    }

    @Override
    public void apply(RequestTemplate template) {
        template.header("x-app-token", getTokenWithCache());
    }

    private String getTokenWithCache() {
        log.info("configApp获取中台网关token入参：clientId:{},userCenterUrl:{}", clientId, userCenterUrl);
        String token = null;
        Object cachedToken = redisUtil.get(ACCESS_TOKEN_KEY);
        if(null != cachedToken){
            log.info("configApp缓存中获取中台网关token");
            token = cachedToken.toString();
        }else {
            try {
                LoginResponse loginResponse = accessClient.login(new LoginRequest(clientId, secret));
                // Only a code of 1 yields a token. Any other code leaves token null and caches
                // nothing, so the next request tries to log in again.
                if(1 == loginResponse.getCode()){
                    token = loginResponse.getData();
                    redisUtil.set(ACCESS_TOKEN_KEY,token,14400L);
                }
                log.info("configApp非缓存中获取中台网关token:{}", token != null);
            } catch (Exception e) {
                // Any exception ends here, including the one from a null loginResponse. The method
                // then returns null and nothing is cached.
                log.error("configApp获取中台网关token异常clientId:{},userCenterUrl:{},异常原因:{}",
                        clientId, userCenterUrl,e.getMessage()
                        );
            }
        }

        return token;
    }

}
