package com.calnelor.purconfig.rabbitmq;

/**
 * @description: RabbitMQ队列声明
 **/
public class RabbitMqQueues {

    /**
     * 处理已通过发票认证限制的发票
     */
    public static final String DEAL_INVOICE_AUTH_SATISFY_QUEUE = "pim.deal.auth.satisfy.queue";

}
