package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.pim.sqs.SQSQueues;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends a message to the cooperation bus: the body with its routing properties (eventType,
 * customerNo, platformNo, businessNo ...) as message headers, on the medium-priority bus queue.
 */
@Component
public class CooperationTools {

    private static final Logger logger = LoggerFactory.getLogger(CooperationTools.class);

    @Autowired
    private RabbitmqService rabbitmqService;

    public boolean sendCooperation(String msg, Map<String, String> properties) {
        try {
            rabbitmqService.send(SQSQueues.MEDIUM_SEND_COOPERATION_QUEUE, msg, new HashMap<>(properties));
            return true;
        } catch (Exception e) {
            logger.error("发送协同消息异常,properties:{}", properties, e);
            return false;
        }
    }
}
