// Stand-in for the maker's xplatframework library (not available): XML to bean binding.
package com.calnelor.xplatframework.v2.common.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public class XmlUtil {

    private static final XmlMapper MAPPER = (XmlMapper) new XmlMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static Object xmlToBean(String xml, Class<?> type) {
        try {
            return MAPPER.readValue(xml, type);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("XML 解析失败", e);
        }
    }
}
