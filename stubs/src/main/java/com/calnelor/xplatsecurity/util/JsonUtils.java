// Stand-in for the maker's xplatsecurity library (not available): JSON writing.
package com.calnelor.xplatsecurity.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static String writeObjectToJson(Object object) {
        return JSON.toJSONString(object);
    }
}
