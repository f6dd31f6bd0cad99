/*
 * Chooses the validator for a config item. The static method looks up a processor class by item
 * code and builds it reflectively around the given bean. It falls back to a plain schema-only
 * ParamProcessor when the lookup yields null or construction fails.
 */
package com.calnelor.purconfig.param.processor;

import com.calnelor.purconfig.client.model.config.item.BaseConfigItemBean;
import com.calnelor.purconfig.common.PurConfigItemConstant;

import java.lang.reflect.Constructor;

import lombok.extern.slf4j.Slf4j;

/**
 * 规则配置项参数处理器工厂
 */
@Slf4j
public abstract class ParamProcessorFactory {
    public abstract ParamProcessor getParamProcessor();

    public static ParamProcessor getParamProcessor(String configItemCode, BaseConfigItemBean baseConfigItemBean) {

        try {
            Class c = PurConfigItemConstant.paramProcessorMaps.get(configItemCode);
            if (null != c) {
                // getConstructor needs a public constructor whose parameter type is exactly the
                // bean's runtime class; a bean of a subclass raises NoSuchMethodException and
                // lands in the fallback.
                Constructor constructor = c.getConstructor(baseConfigItemBean.getClass());
                return (ParamProcessor) constructor.newInstance(baseConfigItemBean);
            }
            log.warn("##### getParamProcessor 获取 configItemCode：{}  未找到合适的参数处理器#####", configItemCode);
        } catch (Exception e) {
            log.error("##### getParamProcessor 获取 参数处理器 异常：{}", e.getMessage());
        }
        return new ParamProcessor<>(baseConfigItemBean);
    }
}
