// Stand-in for the maker's xplatframework library (not available): per-thread holder of the calling user's context.
package com.calnelor.xplatframework.spring.domain;

import org.springframework.stereotype.Component;

@Component
public class UserInfoHolder<T> {

    private final ThreadLocal<T> holder = new ThreadLocal<>();

    public void put(T userInfo) {
        holder.set(userInfo);
    }

    public T get() {
        return holder.get();
    }
}
