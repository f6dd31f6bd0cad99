/*
 * Spring configuration that builds the user-center Feign clients against one base URL read from
 * properties, with placeholder defaults. The organization and company clients each get a token
 * interceptor, which logs in through the login client, followed by a parameter interceptor. Every
 * bean gets its own ApiClient with Feign's default Request.Options.
 */
package com.calnelor.purconfig.config;

import com.calnelor.purconfig.client.AccessClient;
import com.calnelor.purconfig.client.CompanyClient;
import com.calnelor.purconfig.client.OrganizationClient;

import feign.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApiConfiguration {
    private static final Logger log = LoggerFactory.getLogger(ApiConfiguration.class);

    @Value("${openapi.setting.middleUrl:http://usercenter.example}")
    private String userCenterUrl;

    @Value("${openapi.setting.middleClientId:YOUR_CLIENT_ID}")
    private String clientId;

    @Value("${openapi.setting.middleSecret:YOUR_CLIENT_SECRET}")
    private String secret;

    @Bean
    public AccessClient accessClient(){
        // No interceptors here: this client performs the login itself, so attaching the token
        // interceptor would make every login start another login.
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .buildClient(AccessClient.class);
    }

    @Bean
    public OrganizationClient organizationClient(){
        // Inside a @Configuration class, Spring routes the accessClient() call through its proxy,
        // so this reuses the singleton login client.
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(OrganizationClient.class);
    }

    @Bean
    public CompanyClient companyClient(){
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(CompanyClient.class);
    }
}
