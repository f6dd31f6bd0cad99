/*
 * Feign interceptor that logs in to the user center with a fixed client id and secret and adds the
 * returned token as the x-app-token header of the outgoing request. It runs once for every request
 * on each client it is registered with. A rejected or failed login leaves the token null.
 */
package com.calnelor.purconfig.config;

import com.calnelor.purconfig.bean.UserCenterLoginRequest;
import com.calnelor.purconfig.bean.UserCenterLoginResponse;
import com.calnelor.purconfig.client.AccessClient;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessTokenInterceptor implements RequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(AccessTokenInterceptor.class);

    private final AccessClient accessClient;
    private final String clientId;
    private final String secret;

    private static final String ACCESS_TOKEN_KEY = "accessTokenKey";

    public AccessTokenInterceptor(AccessClient accessClient, String clientId, String secret) {
        this.accessClient = accessClient;
        this.clientId = clientId;
        this.secret = secret;
    }

    @Override
    public void apply(RequestTemplate template) {
        // The login call happens here, synchronously, before the request it decorates is sent.
        template.header("x-app-token", new String[]{this.getTokenWithCache()});
    }

    // 每次请求都重新登录用户中心获取token，失败时返回null
    private String getTokenWithCache() {
        String token = null;
        try {
            UserCenterLoginResponse loginResponse = this.accessClient.login(new UserCenterLoginRequest(this.clientId, this.secret));
            // Only a code of 1 counts as success. Any other code keeps the token null but still
            // reaches the log line.
            if (1 == loginResponse.getCode()) {
                token = loginResponse.getData();
            }
            // The log records only whether a token was obtained, not the token itself.
            log.info("自动登录用户中心 clientId: {} token获取成功: {}", new Object[]{this.clientId, token != null});
        } catch (Exception e) {
            log.error("自动登录用户中心 clientId: {} 异常: {}", new Object[]{this.clientId, e});
        }
        return token;
    }
}
