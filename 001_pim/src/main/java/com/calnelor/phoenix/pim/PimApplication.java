/*
 * Starts the PIM Spring Boot service. Its annotations register MyBatis mappers from the two
 * repository packages and Feign clients from the client package. They also scan the PIM package
 * and shared framework packages, import an SQS service and transaction helpers directly, and turn
 * on object storage support and asynchronous method execution.
 */
package com.calnelor.phoenix.pim;

import com.calnelor.phoenix.oss.annotations.EnableOss;
import com.calnelor.phoenix.tools.transaction.TransactionServiceInvoker;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.phoenix.tools.util.SpringContextUtil;
import com.calnelor.xplat.aws.sqs.SqsService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableAsync;

@SpringBootApplication
@MapperScan({"com.calnelor.phoenix.pim.repository.dao","com.calnelor.phoenix.pim.repository.daoext"})
@EnableFeignClients(basePackages = "com.calnelor.phoenix.pim.client")
@ComponentScan({"com.calnelor.phoenix.pim", "com.calnelor.phoenix.generator", "com.calnelor.phoenix.cache",
		"com.calnelor.xplatmq", "com.calnelor.xplatframework.spring"})
@Import({SqsService.class, SpringContextUtil.class, TransactionServiceInvoker.class, TransactionalEventService.class})
@EnableOss
@EnableAsync
public class PimApplication {

	public static void main(String[] args) {
		SpringApplication.run(PimApplication.class, args);
	}
}
