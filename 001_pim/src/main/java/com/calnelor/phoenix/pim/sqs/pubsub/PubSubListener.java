/*
 * Subscribes to the pub/sub broker, only when property pubsub.enabled is "true", and dispatches
 * each incoming message to a handler. After construction it builds the broker client and registers
 * itself for every topic name in PubSubNameEnum. Each message with a non-empty payload is routed
 * by its header request name through PubSubMessageHandle to a PubSubChooser, whose solve result
 * becomes the return value. mcFactory is only set in the @PostConstruct method, and onMessage
 * relies on it for every acknowledgement.
 */
package com.calnelor.phoenix.pim.sqs.pubsub;

import com.calnelor.janus.pubsub.sdk.IMessageListener;
import com.calnelor.janus.pubsub.sdk.MCFactory;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.xplatsecurity.util.JsonUtils;

import java.util.Objects;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;

/**
 * Description: 发布订阅主监听入口
 */
@Configuration
@ConditionalOnProperty(prefix = "pubsub",name = "enabled",havingValue = "true")
public class PubSubListener implements IMessageListener {

    private static final Logger log = LoggerFactory.getLogger(PubSubListener.class);

    private MCFactory mcFactory;
    private PubSubProperties pubSubProperties;
    private PubSubMessageHandle pubSubMessageHandle;

    public PubSubListener(PubSubMessageHandle pubSubMessageHandle,
                                     PubSubProperties pubSubProperties) {
        this.pubSubMessageHandle = pubSubMessageHandle;
        this.pubSubProperties = pubSubProperties;
    }

    @PostConstruct
    public void mcFactory() {
        mcFactory = MCFactory.getInstance(pubSubProperties.getUsername(),pubSubProperties.getPassword(),
                pubSubProperties.getAddress(),pubSubProperties.getPort());
        for (PubSubNameEnum anEnum : PubSubNameEnum.values()) {
            // The same instance is registered for each constant, so one onMessage serves all three
            // topics.
            mcFactory.registerListener(anEnum.getName(), this, 1, new String[]{"*"});
        }
    }

    /**
     * @param sealedMessage 响应内容
     * @return 成功标记
     */
    @Override
    public boolean onMessage(SealedMessage sealedMessage) {
        try {
            log.info("PubSubListener,sealedMessage:{}",JsonUtils.writeObjectToJson(sealedMessage));
            Object payload = sealedMessage.getPayload().getObj();
            // A null payload, or one whose string form is empty, is acknowledged and reported as
            // false without routing.
            if (payload == null || StringUtils.isEmpty(payload.toString())) {
                mcFactory.acknowlege(sealedMessage);
                return false;
            }
            String requestName = sealedMessage.getHeader().getRequestName();
            PubSubChooser choose = pubSubMessageHandle.choose(requestName);
            // No chooser is registered for this request name: returns true without calling
            // acknowlege.
            if (Objects.isNull(choose)) {
                return true;
            }
            boolean result = choose.solve(sealedMessage);
            mcFactory.acknowlege(sealedMessage);
            return result;
        } catch (Exception e) {
            log.error("PubSubListener,MessageProcessError:",e);
            // Errors from logging, routing or solve all end here: the message is logged,
            // acknowledged and answered with false.
            mcFactory.acknowlege(sealedMessage);
            return false;
        }
    }
}
