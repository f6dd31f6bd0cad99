/*
 * Drives the field-config routes for tenant 921401 through ServiceTestBase's helpers.
 * getFieldConfigGroup must run first: until it does, the filter route is refused, as the second
 * test shows. The first test then saves, lists, replaces and removes an export-template series,
 * and replaces the filter fields of page 1 and the view columns of page 2. Rows of the tenant in
 * four tables are deleted after each test, so the second test always starts unseeded.
 */
package com.calnelor.purconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Per-user page settings of user 921401 in tenant 921401, whose field config is first copied
 * from the common configuration.
 */
class UserPageSettingsTest extends ServiceTestBase {

    /**
     * A whole JSON object, used either as the userInfo value or, for some routes, as the entire
     * body.
     */
    private static final String USER = "{\"groupId\":921401,\"sysUserId\":921401,\"sysUserName\":\"张三\"}";

    /**
     * Covers the seeded group rows as well as every custom export, filter and view row.
     */
    @AfterEach
    void removeRows() {
        for (String table : new String[]{"field_config_group", "field_config_custom_export", "field_config_custom_filter",
                "field_config_custom_view"}) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE tenant_id = ?", 921401);
        }
    }

    private static String exportField(String key, String name) {
        return "{\"customExportField\":\"" + key + "\",\"customExportValue\":\"" + name + "\"}";
    }

    @Test
    void exportTemplatesFilterFieldsAndViewColumnsAreSeededSavedAndRemovedPerUser() throws Exception {
        // Seeds the tenant's field config; the refusals checked in the second test come from
        // skipping this.
        post("/field-config/group/getFieldConfigGroup", "{\"userInfo\":" + USER + "}");

        // operateType 0 creates a new series from the three fields.
        assertEquals("导出模板保存成功", post("/field-config/custom/saveExportTemplate/1", "{\"operateType\":0,\"seriesName\":\"月报\","
                + "\"userInfo\":" + USER + ",\"exportFields\":[" + exportField("invoiceNo", "发票号码") + ","
                + exportField("invoiceCode", "发票代码") + "," + exportField("invoiceType", "发票类型") + "]}").get("message").asText());
        JsonNode templates = post("/field-config/custom/getExportTemplates", "{\"pageId\":1,\"userInfo\":" + USER + "}").get("result");
        // Fields come back in the order they were saved.
        assertEquals(List.of("invoiceNo", "invoiceCode", "invoiceType"), templates.findValuesAsText("customExportField"));
        // The series number is assigned by the service and read back to address the update and
        // removal.
        long seriesNo = templates.get(0).get("seriesNo").asLong();
        // operateType 1 with seriesNo updates that series; the check below finds only the one
        // field sent, so the field list is replaced, not merged.
        post("/field-config/custom/saveExportTemplate/1", "{\"operateType\":1,\"seriesName\":\"月报\",\"seriesNo\":" + seriesNo
                + ",\"userInfo\":" + USER + ",\"exportFields\":[" + exportField("invoiceType", "票种") + "]}");
        assertEquals(List.of("票种"), post("/field-config/custom/getExportTemplates", "{\"pageId\":1,\"seriesNo\":" + seriesNo
                + ",\"userInfo\":" + USER + "}").get("result").findValuesAsText("customExportValue"));
        String remove = "/field-config/custom/removeExportTemplate/1/" + seriesNo;
        // The first removal succeeds; the second, on the same series, answers with the failure
        // message, so removal is not repeatable.
        assertEquals("套系删除成功", call(HttpMethod.DELETE, remove, USER).get("message").asText());
        assertEquals("删除该套系失败", call(HttpMethod.DELETE, remove, USER).get("message").asText());

        JsonNode filters = post("/field-config/custom/getCustomFilterFields/1", USER).get("result");
        // The four seeded filter keys of page 1.
        assertEquals(List.of("invoiceCode", "invoiceNo", "invoiceType", "redStatus"), filters.findValuesAsText("customFilterKey"));
        post("/field-config/custom/saveCustomFilterFields/1", "{\"userInfo\":" + USER + ",\"customFilters\":[{\"customFilterKey\":"
                + "\"invoiceNo\",\"customFilterName\":\"发票号码\",\"customFilterValue\":\"00012345\",\"sequence\":1}]}");
        // After saving one filter, only its value is listed, so the save replaces the page's
        // filters.
        assertEquals(List.of("00012345"), post("/field-config/custom/getCustomFilterFields/1", USER).get("result")
                .findValuesAsText("customFilterValue"));

        JsonNode views = post("/field-config/custom/getCustomViewFields/2", USER).get("result");
        // Of the four seeded view columns of page 2, the first three are fixed.
        assertEquals(List.of("1", "1", "1", "0"), views.findValuesAsText("isFixed"));
        post("/field-config/custom/saveCustomViewFields/2", "{\"userInfo\":" + USER + ",\"customViews\":[{\"customViewKey\":"
                + "\"invoiceType\",\"customViewName\":\"发票类型\",\"isFixed\":0,\"sequence\":1}]}");
        // Saving one view column likewise leaves only that column.
        assertEquals(List.of("invoiceType"), post("/field-config/custom/getCustomViewFields/2", USER).get("result")
                .findValuesAsText("customViewKey"));
    }

    @Test
    void pagesWithoutTenantConfigOrFieldsAreRefused() throws Exception {
        assertEquals("该租户暂无任何配置,请联系管理员配置", post("/field-config/custom/getCustomFilterFields/1", USER)
                .get("message").asText());
        post("/field-config/group/getFieldConfigGroup", "{\"userInfo\":" + USER + "}");
        // Clearing is_search on every seeded row leaves no searchable field, which gives the
        // second refusal.
        jdbcTemplate.update("UPDATE field_config_group SET is_search = 0 WHERE tenant_id = 921401");
        assertEquals("尚未配置需要筛选的字段,请联系管理员配置", post("/field-config/custom/getCustomFilterFields/1", USER)
                .get("message").asText());
        assertEquals("页面ID不能为空", post("/field-config/custom/getExportTemplates", "{\"userInfo\":" + USER + "}")
                .get("message").asText());
        // An empty exportFields list is refused with code 10002.
        assertEquals(10002, post("/field-config/custom/saveExportTemplate/1", "{\"operateType\":0,\"seriesName\":\"月报\","
                + "\"userInfo\":" + USER + ",\"exportFields\":[]}").get("code").asInt());
    }
}
