/*
 * Registers a UserContextInterceptor as a Spring bean. Spring injects the ApplicationContext into
 * the factory method, and the method hands it to the interceptor's constructor; this class
 * configures nothing else.
 */
package com.calnelor.purconfig.app.config;

import com.calnelor.tenant.security.server.interceptor.UserContextInterceptor;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PurconfigConfig {

    @Bean
    public UserContextInterceptor userContextInterceptor(ApplicationContext applicationContext) {
        return new UserContextInterceptor(applicationContext);
    }
}
