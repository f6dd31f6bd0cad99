/*
 * Connects to the Janus message service once the bean is built, using the customer number, host
 * and port from JanusProperties, and registers the injected JanusMessageListener on the returned
 * factory. The whole class is skipped when xforce.janus.enable evaluates to false; it is on by
 * default.
 */
package com.calnelor.phoenix.pim.config;

import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.phoenix.pim.sqs.janus.JanusMessageListener;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnExpression("${xforce.janus.enable:true}")
public class JanusConfiguration {

    private static final Logger log = LoggerFactory.getLogger(JanusConfiguration.class);


    private JanusProperties janusProperties;

    private JanusMessageListener janusMessageListener;

    public JanusConfiguration(JanusProperties janusProperties, JanusMessageListener janusMessageListener) {
        this.janusProperties = janusProperties;
        this.janusMessageListener = janusMessageListener;
    }


    /**
     * 初始化janus消息工厂并注册消息接收器，失败时只记录日志
     */
    @PostConstruct
    public void mcFactory() {
        // Failures are only logged, so startup continues but the listener stays unregistered;
        // nothing in this class retries.
        try {
            //获取实例
            MCFactory mcFactory = MCFactory.getInstance(janusProperties.getCustomerNo(), janusProperties.getHost(), janusProperties.getPort());
            //注册消息接收器
            mcFactory.registerListener(janusMessageListener);
        } catch (Exception e) {
            log.error("janus factory init error", e);
        }
    }

}
