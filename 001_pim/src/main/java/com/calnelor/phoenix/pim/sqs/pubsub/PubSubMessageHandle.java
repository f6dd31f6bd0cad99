/*
 * Routes pub/sub messages to their handlers by request name. Spring sets the application context
 * before it runs the @PostConstruct register, which fills chooseMap from every PubSubChooser bean.
 * choose then looks a handler up and returns null for an unknown name.
 */
package com.calnelor.phoenix.pim.sqs.pubsub;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;

/**
 * Description: 发布订阅消息路由
 */
@Component
public class PubSubMessageHandle implements ApplicationContextAware {

    private ApplicationContext context;

    private Map<String, PubSubChooser> chooseMap = Maps.newHashMap();

    public PubSubChooser choose(String type) {
        return chooseMap.get(type);
    }

    @PostConstruct
    public void register() {
        Map<String, PubSubChooser> pubSubChooserBeanMap = context.getBeansOfType(PubSubChooser.class);
        for (PubSubChooser solver : pubSubChooserBeanMap.values()) {
            // Beans sharing a requestName overwrite each other, and the one iterated last wins.
            chooseMap.put(solver.requestName(), solver);
        }
    }

    @Override
    public void setApplicationContext(@NonNull ApplicationContext applicationContext) throws BeansException {
        this.context = applicationContext;
    }

}
