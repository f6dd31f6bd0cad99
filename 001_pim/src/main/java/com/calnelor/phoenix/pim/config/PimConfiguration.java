package com.calnelor.phoenix.pim.config;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.AmqpRejectAndDontRequeueException;
import org.springframework.amqp.rabbit.listener.api.RabbitListenerErrorHandler;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Beans the pim services use: the error handler of the invoice queues and the index client.
 */
@Configuration
public class PimConfiguration {

    private static final Logger log = LoggerFactory.getLogger(PimConfiguration.class);

    /**
     * A message whose handling failed is logged and dropped, not redelivered.
     */
    @Bean
    public RabbitListenerErrorHandler mqErrorHandler() {
        return (amqpMessage, message, exception) -> {
            log.error("MQ消息处理异常,queue:{}", amqpMessage.getMessageProperties().getConsumerQueue(), exception);
            throw new AmqpRejectAndDontRequeueException(exception);
        };
    }

    @Bean(destroyMethod = "close")
    public RestHighLevelClient restHighLevelClient(@Value("${pim.elasticsearch.url:http://127.0.0.1:9200}") String url) {
        return new RestHighLevelClient(RestClient.builder(HttpHost.create(url)));
    }
}
