/*
 * Starts the Spring Boot service. It scans components across the whole com.calnelor package tree
 * and registers MyBatis mappers from the two repository packages. It also enables Apollo
 * configuration, Eureka registration, Feign clients, OSS support, async methods, retry and Spring
 * MVC.
 */
package com.calnelor.purconfig;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;
import com.calnelor.phoenix.oss.annotations.EnableOss;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@SpringBootApplication
@MapperScan({"com.calnelor.purconfig.repository.dao","com.calnelor.purconfig.repository.daoext"})
@EnableApolloConfig
@EnableEurekaClient
@EnableFeignClients(basePackages = "com.calnelor")
@ComponentScan("com.calnelor")
@EnableOss
@EnableAsync
@EnableRetry
@EnableWebMvc
public class PurconfigApplication {

	public static void main(String[] args) {
		// Hands startup to Spring, which builds the context from the annotations above.
		SpringApplication.run(PurconfigApplication.class, args);
	}
}
