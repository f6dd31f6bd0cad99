// Stand-in for the maker's xplatmq library (not available): RabbitMQ publisher.
package com.calnelor.xplatmq.rabbit;

import java.util.Map;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnClass(name = "org.springframework.amqp.rabbit.core.RabbitTemplate")
public class RabbitmqService {

    private final RabbitTemplate rabbitTemplate;

    private final String topicExchange;

    public RabbitmqService(RabbitTemplate rabbitTemplate,
                           @Value("${xplatmq.rabbit.topic-exchange:topicExchange}") String topicExchange) {
        this.rabbitTemplate = rabbitTemplate;
        this.topicExchange = topicExchange;
    }

    /**
     * Publishes msg to the topic exchange under the routing key (default "topicExchange", the
     * exchange the listeners bind their queues to).
     */
    public void sendByTopicExchange(String routingKey, String msg) {
        rabbitTemplate.convertAndSend(topicExchange, routingKey, msg);
    }

    /**
     * Publishes msg straight to the named queue (default exchange), with the given headers.
     */
    public void send(String queue, String msg, Map<String, Object> headers) {
        rabbitTemplate.convertAndSend("", queue, msg, message -> {
            message.getMessageProperties().getHeaders().putAll(headers);
            return message;
        });
    }
}
