/*
 * Builds three Feign clients for the user center, all pointed at the same configured base URL. The
 * access client is plain. The user and company clients each get an AccessTokenInterceptor, fed
 * with the access client, the client credentials, the URL and the Redis utility, followed by a
 * ParamsBodyToQueryInterceptor.
 */
package com.calnelor.purconfig.app.config;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.app.client.ucenter.constract.AccessClient;
import com.calnelor.purconfig.app.client.ucenter.constract.CompanyClient;
import com.calnelor.purconfig.app.client.ucenter.constract.UserClient;
import com.calnelor.purconfig.app.common.feign.AccessTokenInterceptor;
import com.calnelor.purconfig.app.common.feign.ApiClient;
import com.calnelor.purconfig.app.common.feign.ParamsBodyToQueryInterceptor;

import feign.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PurconfigAppApiConfiguration {

    private final static Logger log = LoggerFactory.getLogger(PurconfigAppApiConfiguration.class);

    /**
     * Each property falls back to the default after the colon when it is not set, so these beans
     * are still created without configuration.
     */
    @Value("${openapi.setting.middleUrl:http://usercenter.example}")
    private String userCenterUrl;
    @Value("${openapi.setting.middleClientId:your-client-id}")
    private String clientId;
    @Value("${openapi.setting.middleSecret:your-client-secret}")
    private String secret;

    @Autowired
    private RedisUtil redisUtil;

    @Bean(name = "purconfigAppAccessClient")
    public AccessClient accessClient() {
        // The default Request.Options carry Feign's default connect and read timeouts. This client
        // gets no interceptors.
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .buildClient(AccessClient.class);
    }

    @Bean(name = "purconfigAppUserClient")
    public UserClient userClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, userCenterUrl, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(UserClient.class);
    }

    @Bean(name = "purconfigAppCompanyClient")
    public CompanyClient companyClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, userCenterUrl, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(CompanyClient.class);
    }


}
