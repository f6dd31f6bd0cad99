package com.calnelor.purconfig.app;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;

/**
 * Scans all of com.calnelor, not just this package, so beans outside purconfig.app are
 * registered too. With DataSourceAutoConfiguration excluded, no DataSource is built from
 * spring.datasource properties.
 */
@EnableApolloConfig
@EnableFeignClients
@EnableDiscoveryClient
@ComponentScan(value = "com.calnelor")
@SpringBootApplication(exclude = DataSourceAutoConfiguration.class)
public class PurconfigApplication {

    public static void main(String[] args) {
        SpringApplication.run(PurconfigApplication.class, args);
    }

}
