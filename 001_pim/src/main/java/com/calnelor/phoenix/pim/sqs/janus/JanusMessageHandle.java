/*
 * Builds a lookup from event type to JanusListener bean when the Spring context is set, reading
 * each key from the bean's @JanusEventType. JanusMessageListener uses this lookup to find the
 * handler for each message.
 */
package com.calnelor.phoenix.pim.sqs.janus;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.sqs.janus.annotation.JanusEventType;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * 消息监听统一处理.
 */
@Service
public class JanusMessageHandle implements ApplicationContextAware {

  private static final Logger log = LoggerFactory.getLogger(JanusMessageHandle.class);

  //消息处理的监听列表，key为消息类型，值是监听接口的实现.
  private Map<String, JanusListener> listenerMap = Maps.newHashMap();

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    Map<String, Object> janusListeners = applicationContext
        .getBeansWithAnnotation(JanusEventType.class);

    for (Map.Entry<String, Object> entry : janusListeners.entrySet()) {
      // The annotation is read from the bean's runtime class. Because JanusEventType is
      // @Inherited, a subclass of an annotated class also yields it. Beans where it is not found
      // are skipped by the null check.
      JanusEventType janusEventType = entry.getValue().getClass()
          .getAnnotation(JanusEventType.class);

      if (null != janusEventType) {
        log.info("register janus listener,eventType:{}",
            janusEventType.eventType());
        // If two beans declare the same eventType, the one put later replaces the earlier one, so
        // map iteration order decides which wins.
        listenerMap.put(janusEventType.eventType(), (JanusListener) entry.getValue());
      }
    }
  }

  public JanusListener getListener(String eventType) {
    JanusListener janusListener = listenerMap.get(eventType);

    if (janusListener == null) {
      // Unregistered types give a warning and null, so callers must check for null.
      log.warn("janus eventType:{} not register listener", eventType);
      return null;
    }

    return janusListener;
  }
}
