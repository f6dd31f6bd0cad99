/*
 * Searches the target's class, then each superclass in turn, for a method declared with exactly
 * these parameter types, and invokes the first one found.
 */
package com.calnelor.phoenix.pim.common.util;

import java.lang.reflect.Method;

/**
 * Calls a method by name, also a non-public one declared on a superclass.
 */
public class PimReflectUtil {

    public static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                // getDeclaredMethod only sees methods declared on this class, which is why the
                // loop walks up the superclasses.
                Method method = type.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (ReflectiveOperationException e) {
                // Any failure of the call itself, including an exception thrown by the method, is
                // wrapped unchecked.
                throw new IllegalStateException(e);
            }
        }
        // Reached when no class up to Object declares it.
        throw new IllegalArgumentException("no method " + methodName + " on " + target.getClass().getName());
    }
}
