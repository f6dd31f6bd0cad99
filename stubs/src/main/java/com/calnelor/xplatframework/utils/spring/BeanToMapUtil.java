// Stand-in for the maker's xplatframework library (not available): map-to-bean conversion.
package com.calnelor.xplatframework.utils.spring;

import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public class BeanToMapUtil {

    /**
     * Creates a clazz instance and sets each map entry whose key names a writable property.
     */
    public static Object map2Obj(Map<?, ?> map, Class<?> clazz) {
        try {
            Object bean = clazz.getDeclaredConstructor().newInstance();
            BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
            map.forEach((key, value) -> {
                if (key != null && wrapper.isWritableProperty(key.toString())) {
                    wrapper.setPropertyValue(key.toString(), value);
                }
            });
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }
}
