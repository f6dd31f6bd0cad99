/*
 * Tests tenant field configuration through the service endpoints and the two job handlers, using
 * tenants 921201 and 921202. After each test their rows and comm_code entries are removed,
 * together with the tenant's Redis cache key. commonFields, counted before each test, is the
 * number of fields a tenant receives when its rows are copied from the common set. The first test
 * follows the copy, add, update and cached-read path; the second runs the jobs; the third checks
 * the refusal messages.
 */
package com.calnelor.purconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purconfig.xxljob.FieldTenantConfigJobHandler;
import com.calnelor.purconfig.xxljob.InitFieldConfigJobHandler;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Tenant field config for tenants 921201 and 921202: the tenant's rows start as a copy of the
 * common configuration (seed rows of db/schema.sql with is_ext = 1).
 */
class FieldConfigTest extends ServiceTestBase {

    private static final String USER = "{\"groupId\":921201,\"sysUserId\":921201,\"sysUserName\":\"张三\"}";
    private static final String CACHE_KEY = "ConfigGroupAndCommonCode_921201";

    @Autowired
    private InitFieldConfigJobHandler initFieldConfigJobHandler;

    @Autowired
    private FieldTenantConfigJobHandler fieldTenantConfigJobHandler;

    @Autowired
    private RedisUtil redisUtil;

    private int commonFields;

    @BeforeEach
    void countCommonFields() {
        // Counts only rows with is_ext, is_delete and is_enable all 1, so the size assertions hold
        // whatever the seed data contains.
        commonFields = jdbcTemplate.queryForObject("SELECT count(*) FROM field_config_common"
                + " WHERE is_ext = 1 AND is_delete = 1 AND is_enable = 1", Integer.class);
    }

    @AfterEach
    void removeRows() {
        jdbcTemplate.update("DELETE FROM field_config_group WHERE tenant_id IN (921201, 921202)");
        jdbcTemplate.update("DELETE FROM comm_code WHERE tenant_id IN (921201, 921202)");
        // Dropping the cache key keeps a code list cached by one test from leaking into the next.
        redisUtil.del(CACHE_KEY);
    }

    private String codeValues() throws Exception {
        // Appends each codeValue followed by ';', so the order and content of the cached codes are
        // compared as one string.
        JsonNode codes = post("/field-config/custom/getConfigGroupAndCommonCode/921201", USER).get("commonCodeGroups");
        StringBuilder values = new StringBuilder();
        codes.forEach(code -> values.append(code.get("codeValue").asText()).append(';'));
        return values.toString();
    }

    @Test
    void tenantFieldsAreCopiedOnFirstQueryThenAddedUpdatedAndServedWithTheirCachedCodes() throws Exception {
        // The tenant's first read triggers the copy, so it returns commonFields rows; the first of
        // them has isExt 1.
        JsonNode fields = post("/field-config/group/getFieldConfigGroup", "{\"userInfo\":" + USER + "}").get("result");
        assertEquals(commonFields, fields.size());
        assertEquals(1, fields.get(0).get("isExt").asInt());

        // Adds a field linked to common field 3 with two new codes (operateType 0), which are
        // stored under group_code 921201_invoice_type.
        JsonNode added = post("/field-config/group/addFieldConfigGroup", "{\"fieldConfigGroupData\":{\"tenantId\":921201,"
                + "\"commonIdFk\":3,\"extName\":\"票种\",\"componentType\":1,\"isView\":1,\"isSearch\":1,\"isEnable\":1,\"isDelete\":1},"
                + "\"commonCodes\":[{\"code\":\"s\",\"codeValue\":\"专票\",\"seq\":1,\"operateType\":\"0\"},"
                + "{\"code\":\"c\",\"codeValue\":\"普票\",\"seq\":2,\"operateType\":\"0\"}]}");
        long id = added.get("result").asLong();
        long codeC = jdbcTemplate.queryForObject("SELECT id FROM comm_code WHERE tenant_id = 921201 AND code = 'c'"
                + " AND group_code = '921201_invoice_type'", Long.class);
        // The update renames the field, edits code c by its id (operateType 1) and adds code e,
        // which leaves three codes in the group.
        assertEquals("修改成功", post("/field-config/group/updateFieldConfigGroup", "{\"fieldConfigGroupData\":{\"id\":" + id
                + ",\"tenantId\":921201,\"extName\":\"发票票种\",\"componentType\":1},\"commonCodes\":[{\"id\":" + codeC
                + ",\"codeValue\":\"增值税普票\",\"operateType\":\"1\"},{\"code\":\"e\",\"codeValue\":\"电子票\",\"seq\":3,\"operateType\":\"0\"}]}")
                .get("message").asText());

        JsonNode byTenant = post("/field-config/group/getFieldsByTenantId", USER).get("result");
        assertEquals(commonFields + 1, byTenant.size());
        // The added field sorts after the copied ones, at index commonFields, while the common
        // table still holds commonFields extension rows.
        assertEquals("发票票种", byTenant.findValuesAsText("extName").get(commonFields));
        assertEquals(commonFields, post("/field-config/common/getFieldConfigCommon", "{\"isExt\":1}").get("result").size());
        assertEquals(3, post("/field-config/common-code/getCommonCode", "{\"groupCode\":\"921201_invoice_type\",\"userInfo\":"
                + USER + "}").get("result").size());

        // Three codes precede the tenant's own. The direct database change to code s stays
        // invisible until the cache key is cleared through the endpoint, so the list is served
        // from Redis.
        assertEquals("未红冲;已红冲;部分红冲;专票;增值税普票;电子票;", codeValues());
        jdbcTemplate.update("UPDATE comm_code SET code_value = '专用发票' WHERE tenant_id = 921201 AND code = 's'");
        assertEquals("未红冲;已红冲;部分红冲;专票;增值税普票;电子票;", codeValues());
        assertEquals(1, post("/field-config/group/clearCacheConfigGroup/" + CACHE_KEY, null).get("code").asInt());
        assertEquals("未红冲;已红冲;部分红冲;专用发票;增值税普票;电子票;", codeValues());
    }

    @Test
    void jobsInitialiseATenantAndCopyOneCommonFieldIntoEveryTenant() throws Exception {
        // A full parameter returns 200 and copies commonFields rows for 921202 with the given
        // creator name. A tenantId-only parameter is also run for 921201, and an empty parameter
        // returns 500.
        assertEquals(200, initFieldConfigJobHandler.execute("tenantId=921202&userId=921202&userName=王五&isExt=1").getCode());
        initFieldConfigJobHandler.execute("tenantId=921201");
        assertEquals(commonFields, jdbcTemplate.queryForObject("SELECT count(*) FROM field_config_group WHERE tenant_id = 921202"
                + " AND create_name = '王五'", Integer.class));
        assertEquals(500, initFieldConfigJobHandler.execute("").getCode());

        // 921202 loses its copy of common field 2 and 921201's copy is altered. The invoice_no job
        // then leaves both tenants with one such row, each with the same name and is_view 1.
        jdbcTemplate.update("DELETE FROM field_config_group WHERE tenant_id = 921202 AND common_id_fk = 2");
        jdbcTemplate.update("UPDATE field_config_group SET ext_name = '号码', is_view = 0 WHERE tenant_id = 921201 AND common_id_fk = 2");
        fieldTenantConfigJobHandler.execute("invoice_no");
        assertEquals(List.of("发票号码1", "发票号码1"), jdbcTemplate.queryForList("SELECT concat(ext_name, is_view)"
                + " FROM field_config_group WHERE tenant_id IN (921201, 921202) AND common_id_fk = 2", String.class));
    }

    @Test
    void requestsWithoutTenantKeyOrCodeGroupAreRefused() throws Exception {
        // Tenant id 0 is refused both in the body and in the path. Adding with no commonIdFk and
        // adding with an unknown one give different messages.
        assertEquals("租户ID不能为空或0", post("/field-config/group/getFieldConfigGroup", "{\"userInfo\":{\"groupId\":0}}")
                .get("message").asText());
        assertEquals("租户ID不能为空或0", post("/field-config/custom/getConfigGroupAndCommonCode/0", USER).get("message").asText());
        assertEquals("参数有误", post("/field-config/group/addFieldConfigGroup", "{\"fieldConfigGroupData\":{\"tenantId\":921201}}")
                .get("message").asText());
        assertEquals("请先维护系统通用字段", post("/field-config/group/addFieldConfigGroup",
                "{\"fieldConfigGroupData\":{\"tenantId\":921201,\"commonIdFk\":921299,\"componentType\":0}}").get("message").asText());
        // Update refuses id 0, and the code lookup refuses an empty group code.
        assertEquals("主键不能为空或0", post("/field-config/group/updateFieldConfigGroup", "{\"fieldConfigGroupData\":{\"id\":0}}")
                .get("message").asText());
        assertEquals("分组code不能为空", post("/field-config/common-code/getCommonCode", "{\"groupCode\":\"\",\"userInfo\":" + USER + "}")
                .get("message").asText());
    }
}
