package com.calnelor.phoenix.generator;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Primary, so injection by type picks this bean over any other of the same type.
 */
@Primary
@Component(value = "idGenerator")
public class IDGenerator  {

    private final AtomicLong last = new AtomicLong();

    // The id is the current time in milliseconds, moved on by one when that value was already given
    public long nextId() {
        return last.updateAndGet(prev -> Math.max(prev + 1, System.currentTimeMillis()));
    }
}
