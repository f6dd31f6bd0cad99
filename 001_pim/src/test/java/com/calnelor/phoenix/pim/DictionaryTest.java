/*
 * Checks the code, dictionary and export-template lookups against the stored data. getSysCode
 * lists every name of a code type, or a single name when sysCode narrows it. getCustomDict returns
 * display names for the requested camel-case fields. getCustomExport returns the saved field keys
 * of one user's page, and nothing for a page without a template.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * System codes, the custom dictionary and a user's export template.
 */
class DictionaryTest extends QueryTestBase {

    @Test
    void codesDictionaryAndExportTemplate() throws Exception {
        assertEquals("未认证,认证成功", column(post("pim-invoice-query/getSysCode", "{\"sysId\":\"p15AuthStatus\"}", 1), "sysName"));
        assertEquals("认证成功", column(post("pim-invoice-query/getSysCode", "{\"sysId\":\"p15AuthStatus\",\"sysCode\":\"4\"}", 1), "sysName"));
        assertEquals("合同号,项目名称", column(post("pim-invoice-query/getCustomDict", "{\"fieldCamelCases\":[\"p15ContractNo\",\"p15ProjectName\"]}", 1),
                "fieldShowName"));
        assertEquals("invoiceCode,invoiceNo", column(post("pim-invoice-query/getCustomExport", "{\"groupId\":1150000,\"userId\":1150901,\"pageId\":1}", 1),
                "fieldKey"));
        assertEquals("", column(post("pim-invoice-query/getCustomExport", "{\"groupId\":1150000,\"userId\":1150901,\"pageId\":2}", 1), "fieldKey"));
    }
}
