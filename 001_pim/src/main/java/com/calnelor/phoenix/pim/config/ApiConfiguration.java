/*
 * Builds the user-center HTTP clients as Spring beans, each from a new ApiClient with default
 * Request.Options and the same base URL. AccessClient gets no interceptor, while every other
 * client gets an AccessTokenInterceptor built from that access client, the client id, the secret
 * and the Redis helper. The organization, user, tenant and tax-ware clients also register a
 * ParamsBodyToQueryInterceptor after the token interceptor; the SMS/email client does not.
 */
package com.calnelor.phoenix.pim.config;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.ucenter.constract.AccessClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.OrganizationClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.SmsEmailClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.TaxWareClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.TenantClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.UserClient;
import com.calnelor.phoenix.pim.common.feign.AccessTokenInterceptor;
import com.calnelor.phoenix.pim.common.feign.ApiClient;
import com.calnelor.phoenix.pim.common.feign.ParamsBodyToQueryInterceptor;

import feign.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApiConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ApiConfiguration.class);

    /**
     * Base URL shared by every client here; the text after the colon is used when the property is
     * unset, so a missing setting points all clients at that fallback host instead of failing
     * startup.
     */
    @Value("${openapi.setting.middleUrl:http://usercenter.example}")
    private String userCenterUrl;

    /**
     * The client id and secret below go only to AccessTokenInterceptor, and like the URL they fall
     * back to their defaults when the properties are absent.
     */
    @Value("${openapi.setting.middleClientId:your-client-id}")
    private String clientId;

    @Value("${openapi.setting.middleSecret:your-client-secret}")
    private String secret;

    @Autowired
    RedisUtil redisUtil;

    @Bean
    public AccessClient accessClient(){
        return new ApiClient(new Request.Options()).basePath(userCenterUrl).buildClient(AccessClient.class);
    }

    @Bean
    public SmsEmailClient smsEmailClient(){
        return new ApiClient(new Request.Options()).basePath(userCenterUrl).requestInterceptor(
                new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil)
        ).buildClient(SmsEmailClient.class);
    }

    @Bean
    public OrganizationClient orgClient(){
        return new ApiClient(new Request.Options()).basePath(userCenterUrl).requestInterceptor(
                new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil)
        ).requestInterceptor(new ParamsBodyToQueryInterceptor()).buildClient(OrganizationClient.class);
    }

    @Bean
    public UserClient userClient(){
        return new ApiClient(new Request.Options()).basePath(userCenterUrl).requestInterceptor(
                new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil)
        ).requestInterceptor(new ParamsBodyToQueryInterceptor()).buildClient(UserClient.class);
    }

    @Bean
    public TenantClient tenantClient(){
        return new ApiClient(new Request.Options()).basePath(userCenterUrl).requestInterceptor(
                new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil)
        ).requestInterceptor(new ParamsBodyToQueryInterceptor()).buildClient(TenantClient.class);
    }

    @Bean
    public TaxWareClient taxWareClient(){
        return new ApiClient(new Request.Options()).basePath(userCenterUrl).requestInterceptor(
                new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil)
        ).requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(TaxWareClient.class);
    }
}
