/*
 * Sets up Swagger 2 documentation for every profile except prod, in two groups. The api-v1 group
 * documents paths under /api/v1/purconfig/ and declares a header API key scheme. A security
 * context applies that scheme to every path outside /security/. The other group documents
 * RestController handlers whose paths fall outside /api/v1/. The private helpers feed only the
 * first docket.
 */
package com.calnelor.purconfig.app.config;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * The type Fox configuration.
 */
@Profile("!prod")
@Configuration
@EnableSwagger2
public class PurconfigFoxConfiguration {

    @Bean
    public Docket imscApiV1Docket() {
        return new Docket(DocumentationType.SWAGGER_2)
                .securitySchemes(apiKeys())
                .securityContexts(Lists.newArrayList(securityContext()))
                .select()
                .paths(PathSelectors.regex(".*"))
                .paths(PathSelectors.regex("/api/v1/purconfig/.*"))
                .build()
                .groupName("api-v1");
    }

    /**
     * Extension api docket docket.
     *
     * @return the docket
     */
    @Bean
    public Docket imscRestDocket() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(RestController.class))
                .paths((input) -> !PathSelectors.regex("/api/v1/.*").apply(input))
                .build()
                .groupName("other");
    }

    /**
     * The key name "xforce-saas-token" is also the header the documentation UI sends. defaultAuth
     * references the scheme by this same name, so the two strings must stay equal for the
     * reference to bind.
     */
    private List<ApiKey> apiKeys() {
        return Lists.newArrayList(
                new ApiKey("xforce-saas-token", "xforce-saas-token", "header")
        );
    }

    private SecurityContext securityContext() {

        return SecurityContext.builder()
                .securityReferences(defaultAuth())
                .forPaths( path -> !PathSelectors.regex("/security/.*").apply(path) )
                .build();
    }

    private List<SecurityReference> defaultAuth() {
        AuthorizationScope authorizationScope
                = new AuthorizationScope("global", "accessEverything");
        // SecurityReference takes an array of scopes, so the single global scope is wrapped in a
        // one-element array.
        AuthorizationScope[] authorizationScopes = new AuthorizationScope[1];
        authorizationScopes[0] = authorizationScope;
        return Lists.newArrayList(
                new SecurityReference("xforce-saas-token", authorizationScopes));
    }
}
