/*
 * Declares the HTTP clients for the user center and gateway services, each built by ApiClient with
 * default Request.Options and a base URL from configuration. Every bean gets an
 * AccessTokenInterceptor. That interceptor is built from a fresh unregistered AccessClient for the
 * same base URL, plus the shared client id, secret and RedisUtil. All beans except
 * messageMiddleClient also add a ParamsBodyToQueryInterceptor after the token interceptor. Spring
 * calls the bean methods after injecting the fields, so the property values and redisUtil are set
 * before any client is built.
 */
package com.calnelor.purconfig.config;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.client.middle.AccessClient;
import com.calnelor.purconfig.client.middle.MessageMiddleClient;
import com.calnelor.purconfig.common.feign.AccessTokenInterceptor;
import com.calnelor.purconfig.common.feign.ApiClient;
import com.calnelor.purconfig.common.feign.ParamsBodyToQueryInterceptor;
import com.calnelor.purconfig.ucenter.client.CompanyClient;
import com.calnelor.purconfig.ucenter.client.CoordinationClient;
import com.calnelor.purconfig.ucenter.client.NewCompanyClient;
import com.calnelor.purconfig.ucenter.client.OrgClient;
import com.calnelor.purconfig.ucenter.client.OrganizationClient;
import com.calnelor.purconfig.ucenter.client.TaxClient;
import com.calnelor.purconfig.ucenter.client.UsersClient;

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
     * All four placeholders have no default, so startup fails if a property is missing.
     */
    @Value("${openapi.setting.middleUrl}")
    private String userCenterUrl;
    @Value("${openapi.setting.middleClientId}")
    private String clientId;
    @Value("${openapi.setting.middleSecret}")
    private String secret;
    @Value("${openapi.setting.gatewayUrl}")
    private String gatewayUrl;

    @Autowired
    private RedisUtil redisUtil;

    public AccessClient accessClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .buildClient(AccessClient.class);
    }

    /**
     * Same as accessClient but aimed at gatewayUrl. The gateway clients reuse the same clientId
     * and secret as the user center clients.
     */
    public AccessClient gatewayAccessClient() {
        return new ApiClient(new Request.Options())
                .basePath(gatewayUrl)
                .buildClient(AccessClient.class);
    }

    @Bean
    public OrgClient ucenterOrgClient() {
        // Each bean builds its own AccessTokenInterceptor and AccessClient instance. Only
        // redisUtil and the credential strings are shared between beans.
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(OrgClient.class);
    }

    @Bean
    public UsersClient usersClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(UsersClient.class);
    }

    /**
     * Bean names come from method names. This CompanyClient is registered as "newCompanyClient",
     * while the NewCompanyClient below is "ucenterNewCompanyClient". Renaming either method breaks
     * injection by name.
     */
    @Bean
    public CompanyClient newCompanyClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(CompanyClient.class);
    }

    @Bean
    public OrganizationClient organizationClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(OrganizationClient.class);
    }

    @Bean
    public NewCompanyClient ucenterNewCompanyClient() {
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(NewCompanyClient.class);
    }

    @Bean
    public MessageMiddleClient messageMiddleClient() {
        // This is the one bean here without ParamsBodyToQueryInterceptor, so its requests pass
        // through the token interceptor alone.
        return new ApiClient(new Request.Options())
                .basePath(userCenterUrl)
                .requestInterceptor(new AccessTokenInterceptor(accessClient(), clientId, secret, redisUtil))
                .buildClient(MessageMiddleClient.class);
    }

    /**
     * This client and taxClient are the gateway group. Both their base URL and their token client
     * point at gatewayUrl rather than the user center.
     */
    @Bean
    public CoordinationClient coordinationClient() {
        return new ApiClient(new Request.Options())
                .basePath(gatewayUrl)
                .requestInterceptor(new AccessTokenInterceptor(gatewayAccessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(CoordinationClient.class);
    }

    @Bean
    public TaxClient taxClient() {
        return new ApiClient(new Request.Options())
                .basePath(gatewayUrl)
                .requestInterceptor(new AccessTokenInterceptor(gatewayAccessClient(), clientId, secret, redisUtil))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(TaxClient.class);
    }

}
