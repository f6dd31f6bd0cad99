/*
 * Registers two Swagger 2 documentation groups in every profile except prod. "api-v1" takes any
 * handler and any path. "other" takes only @RestController handlers whose paths fall outside
 * /api-v1/. As a result, RestController paths outside /api-v1/ appear in both groups.
 */
package com.calnelor.purconfig.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Profile("!prod")
@Configuration
@EnableSwagger2
public class PurconfigSpringFoxConfiguration {

    @Bean
    public Docket imscApiV1Docket() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .paths(PathSelectors.regex(".*"))
                .build()
                .groupName("api-v1");
    }

    @Bean
    public Docket imscRestDocket() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(RestController.class))
                .paths(input -> !PathSelectors.regex("/api-v1/.*").apply(input))
                .build()
                .groupName("other");
    }

}
