/*
 * Entry point for messages from the apollo netty client. It logs each message, takes the header's
 * request name as the event type, and forwards the message to the listener JanusMessageHandle
 * registered for that type.
 */
package com.calnelor.phoenix.pim.sqs.janus;

import com.alibaba.fastjson.JSON;
import com.calnelor.apollo.client.netty.IMessageListener;
import com.calnelor.apollo.msg.SealedMessage;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 监听统一管理. 根据不同的消息类型来派发到不同的消息处理器
 */
@Component
public class JanusMessageListener implements IMessageListener {

  private static final Logger log = LoggerFactory.getLogger("RECEIVE_DATA_LOGGER");

  private JanusMessageHandle janusMessageHandle;

  JanusMessageListener(JanusMessageHandle janusMessageHandle) {
    this.janusMessageHandle = janusMessageHandle;
  }

  @Override
  public boolean onMessage(SealedMessage sealedMessage) {
    // The guard skips the two JSON serializations when info logging is off.
    if (log.isInfoEnabled()) {
      log.info("recieve janus message,header:{},message:{}", JSON
              .toJSONString(sealedMessage.getHeader()),
          JSON.toJSONString(sealedMessage.getPayload()));
    }

    String eventType = sealedMessage.getHeader().getRequestName();
    JanusListener janusListener = janusMessageHandle.getListener(eventType);

    if (Objects.nonNull(janusListener)) {
      janusListener.listener(sealedMessage);
    }
    // Returns true even when no listener is registered, and after any listener call that does not
    // throw.
    return true;
  }
}
