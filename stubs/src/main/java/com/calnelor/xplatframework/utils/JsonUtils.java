// Stand-in for the maker's xplatframework library (not available): JSON helpers (fastjson).
package com.calnelor.xplatframework.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static String writeObjectToFastJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String writeObjectToJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T writeJsonToObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
