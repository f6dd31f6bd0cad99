/*
 * Supplies the application's Jackson ObjectMapper bean as the platform's
 * CMappingJacksonObjectMapper, so Spring injects it wherever an ObjectMapper is requested.
 */
package com.calnelor.purconfig.app.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnelor.xplatframework.config.jackson.CMappingJacksonObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MyObjectMapperConfig {


    @Bean
    public ObjectMapper getObjectMapper() {
        return new CMappingJacksonObjectMapper();
    }
}
