/*
 * Registers Swagger 2 documentation, outside the prod profile, as two groups. The "api-v1" group
 * covers the /api/v1/purconfig paths and is marked as needing an X-Access-Token header key. The
 * "other" group covers the remaining RestController endpoints outside /api/v1/. The private
 * helpers build the key, the security context and the scope that only the api-v1 docket wires
 * together.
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
 * @description: config of spring fox
 */
@Profile(value = "!prod")
@Configuration
@EnableSwagger2
public class SpringFoxConfiguration {
    /**
     * The security scheme and context are attached only here, so only this group's operations show
     * the token requirement.
     */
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

    @Bean
    public Docket imscRestDocket() {
        // Paths are excluded by negating the regex, so a handler at /api/v1/purconfig/x appears in
        // api-v1 and not here, while a RestController path such as /status stays in this group.
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(RestController.class))
                .paths(input -> !PathSelectors.regex("/api/v1/.*").apply(input))
                .build()
                .groupName("other");

    }


    /**
     * The key name must match the reference name in defaultAuth, or the security context would
     * point at no defined scheme.
     */
    private List<ApiKey> apiKeys() {
        return Lists.newArrayList(
                new ApiKey("X-Access-Token", "X-Access-Token", "header")
        );
    }

    private SecurityContext securityContext() {
        // Every path except those starting with /security/ gets the token reference.
        return SecurityContext.builder()
                .securityReferences(defaultAuth())
                .forPaths(path -> !PathSelectors.regex("/security/.*").apply(path))
                .build();
    }

    private List<SecurityReference> defaultAuth() {
        // One global scope is granted, so the docs show no finer per-operation scopes.
        AuthorizationScope authorizationScope
                = new AuthorizationScope("global", "accessEverything");
        return Lists.newArrayList(
                new SecurityReference("X-Access-Token", new AuthorizationScope[]{authorizationScope}));
    }
}
