/*
 * Replaces Spring Boot's auto-configured Jackson ObjectMapper with a CMappingJacksonObjectMapper,
 * so JSON handling that uses the context's ObjectMapper gets its settings.
 */
package com.calnelor.purconfig.app.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnelor.xplatframework.config.jackson.CMappingJacksonObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PurconfigMapperConfig {
    @Bean
    public ObjectMapper getObjectMapper() {
        return new CMappingJacksonObjectMapper();
    }
}
