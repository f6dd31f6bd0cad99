package com.calnelor.phoenix.generator;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Primary, so injection by type picks this bean over any other of the same type.
 */
@Primary
@Component(value = "idGenerator")
public class IDGenerator  {

    // The id is the current time in milliseconds
    public long nextId() {
        // Calls within the same millisecond return the same value.
        return System.currentTimeMillis();
    }
}
