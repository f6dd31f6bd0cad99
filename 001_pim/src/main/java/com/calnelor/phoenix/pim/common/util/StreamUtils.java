/*
 * Maps each element of a list into a new list, keeping order; a null list throws.
 */
package com.calnelor.phoenix.pim.common.util;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stream shorthands.
 */
public class StreamUtils {

    public static <T, R> List<R> map(List<T> list, Function<T, R> mapper) {
        return list.stream().map(mapper).collect(Collectors.toList());
    }
}
