/*
 * Maps each Excel template name to its field-to-header map. The map is filled once, at class load,
 * with the sensitive-words import template.
 */
package com.calnelor.purconfig.common;

import com.google.common.collect.Maps;

import java.util.Map;

public class SenseWordsExcelMetaRepo {

    private static Map<String,Map<String, String>> repo = Maps.newHashMap();

    static {
        repo.put("senseWordsImportTemplate", addVerifyImportTemplate());
    }

    /**
     * Returns null for an unregistered name. A known name returns the stored map itself, which
     * callers can modify.
     */
    public static Map<String, String> getMetaMap(String name) {
        return repo.get(name);
    }

    public static Map<String, String> addVerifyImportTemplate() {
        Map<String, String> metaMap = Maps.newHashMap();
        metaMap.put("senseWords","敏感词");
        return metaMap;
    }
}
