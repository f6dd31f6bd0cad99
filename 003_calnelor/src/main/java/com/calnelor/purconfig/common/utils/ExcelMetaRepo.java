/*
 * Keeps named maps from field keys to header label strings, built once when the class loads and
 * read through getMetaMap. Two maps are registered: one with five keys and one with two.
 */
package com.calnelor.purconfig.common.utils;

import com.google.common.collect.Maps;

import java.util.Map;

public class ExcelMetaRepo {
    /**
     * getMetaMap returns the stored inner maps themselves, not copies, so a caller that changes
     * one changes it for every later caller.
     */
    private static Map<String, Map<String, String>> repo = Maps.newHashMap();
    static {
        repo.put("verifyImportTemplate", addVerifyImportTemplate());
        repo.put("filterInvoiceImport", addFilterInvoiceImport());
    }

    public static Map<String, String> getMetaMap(String name) {
        // Any name other than the two registered in the static block gives null.
        return repo.get(name);
    }

    /**
     * Builds a new map on each call, so calling it later does not touch the copy the static block
     * already registered.
     */
    public static Map<String, String> addVerifyImportTemplate() {
        Map<String, String> metaMap = Maps.newHashMap();
        metaMap.put("invoiceNo", "\u53d1\u7968\u53f7\u7801");
        metaMap.put("invoiceCode", "\u53d1\u7968\u4ee3\u7801");
        metaMap.put("paperDrewDate", "\u5f00\u7968\u65e5\u671f");
        metaMap.put("amountWithoutTax", "\u5f00\u7968\u91d1\u989d\uff08\u4e0d\u542b\u7a0e\uff09");
        metaMap.put("checkCode", "\u6821\u9a8c\u7801\uff08\u540e\u516d\u4f4d\uff09");
        return metaMap;
    }

    public static Map<String, String> addFilterInvoiceImport() {
        Map<String, String> metaMap = Maps.newHashMap();
        metaMap.put("invoiceCode", "\u53d1\u7968\u4ee3\u7801");
        metaMap.put("invoiceNo", "\u53d1\u7968\u53f7\u7801");
        return metaMap;
    }
}
