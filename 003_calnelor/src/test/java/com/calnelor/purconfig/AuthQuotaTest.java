/*
 * Exercises the /auth-quota endpoints and the AuthQuotaJobHandler job for one tenant and two
 * companies, reading quota ids from pcf_auth_quota with jdbcTemplate. The first test creates
 * quotas for two months and checks listing, tab counts, update, lookup and deletion. It then runs
 * the job directly and rereads the tab counts. The second test checks the overwrite prompt and the
 * refusals. All of the tenant's quota rows are deleted after each test.
 */
package com.calnelor.purconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.purconfig.xxljob.AuthQuotaJobHandler;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Auth quota: tenant 921001, companies 9210001 (org 9210011) and 9210002 (org 9210012), quota
 * months from two months ago to this month.
 */
class AuthQuotaTest extends ServiceTestBase {

    private static final long TENANT = 921001L;
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
    /**
     * Computed once when the class loads, two months before the current month in yyyyMM form; a
     * run that spans a month change keeps the earlier values.
     */
    private static final String M0 = YearMonth.now().minusMonths(2).format(MONTH);
    private static final String M1 = YearMonth.now().minusMonths(1).format(MONTH);
    private static final String M2 = YearMonth.now().format(MONTH);
    /**
     * Requests the first and third months, and is left unclosed so callers append a closing brace
     * or more fields.
     */
    private static final String LIST = "{\"groupId\":921001,\"orgIds\":[9210011,9210012],\"quotaMonths\":[\"" + M0 + "\",\""
            + M2 + "\"],\"pageIndex\":0,\"pageSize\":10,\"status\":1";

    @Autowired
    private AuthQuotaJobHandler authQuotaJobHandler;

    @AfterEach
    void removeRows() {
        jdbcTemplate.update("DELETE FROM pcf_auth_quota WHERE group_id = ?", TENANT);
    }

    private JsonNode create(String months, String quota, String overWrite) throws Exception {
        // months is spliced in raw, so callers pass already-quoted, comma-separated values. Every
        // month is created for both companies, which gives 2 × 2 = 4 rows for two months.
        return post("/auth-quota/createAuthQuota", "{\"groupId\":921001,\"groupName\":\"示例租户\",\"quotaMonths\":[" + months
                + "],\"quota\":\"" + quota + "\",\"overWrite\":\"" + overWrite + "\",\"createId\":921001,\"createName\":\"张三\","
                + "\"companys\":[{\"sysOrgId\":9210011,\"companyId\":9210001,\"companyName\":\"甲公司\",\"companyTaxNo\":\"T1\"},"
                + "{\"sysOrgId\":9210012,\"companyId\":9210002,\"companyName\":\"乙公司\",\"companyTaxNo\":\"T2\"}]}");
    }

    private JsonNode find(long companyId, String month) throws Exception {
        return post("/auth-quota/findAuthQuota", "{\"findParams\":[{\"groupId\":921001,\"companyId\":" + companyId
                + ",\"quotaMonth\":\"" + month + "\"}]}").get("result");
    }

    private long id(long companyId, String month) {
        // Throws unless exactly one row matches, so it also checks that each company and month has
        // a single quota row.
        return jdbcTemplate.queryForObject("SELECT id FROM pcf_auth_quota WHERE group_id = ? AND company_id = ? AND quota_month = ?",
                Long.class, TENANT, companyId, month);
    }

    @Test
    void quotasAreKeptPerCompanyAndMonthAndTheJobExpiresLastMonth() throws Exception {
        assertEquals("增加成功", create("\"" + M0 + "\",\"" + M2 + "\"", "1000.50", "false").get("message").asText());

        JsonNode list = post("/auth-quota/listAuthQuota", LIST + "}").get("result");
        assertEquals(4, list.size());
        assertEquals("1000.50", list.get(0).get("quota").asText());
        // a single month lists that month
        assertEquals(2, post("/auth-quota/listAuthQuota", LIST.replace("\"" + M0 + "\",", "") + "}").get("result").size());
        JsonNode tab = post("/auth-quota/quotaTab", LIST + ",\"companyName\":\"甲\"}").get("result");
        assertEquals(2, tab.get(0).get("totalCount").asInt());
        assertEquals(1, tab.get(1).get("totalCount").asInt());

        post("/auth-quota/updateAuthQuota", "{\"id\":" + id(9210001L, M2) + ",\"quota\":\"3000\",\"updateId\":921002,\"updateName\":\"李四\"}");
        // The quota sent as "3000" reads back as "3000.00", and "100" reads back as "100.00"
        // below, so replies carry two decimal places.
        assertEquals("3000.00", find(9210001L, M2).get(0).get("quota").asText());
        assertEquals("删除成功", post("/auth-quota/deleteAuthQuota", "{\"ids\":[" + id(9210002L, M2) + "]}").get("message").asText());
        // After deletion the lookup returns an empty result rather than an error.
        assertEquals(0, find(9210002L, M2).size());

        // Called directly with an empty parameter, so the job runs inside the test without any
        // scheduler.
        authQuotaJobHandler.execute("");
        tab = post("/auth-quota/quotaTab", LIST + "}").get("result");
        assertEquals(1, tab.get(0).get("totalCount").asInt());
        assertEquals(4, tab.get(1).get("totalCount").asInt());
    }

    @Test
    void existingMonthsAreOverwrittenOnlyWhenAskedAndBlankRequestsAreRefused() throws Exception {
        create("\"" + M2 + "\"", "100", "false");
        JsonNode again = create("\"" + M2 + "\"", "200", "false");
        assertEquals(0, again.get("code").asInt());
        assertEquals("数据库有相同数据，是否覆盖", again.get("message").asText());
        assertEquals("100.00", find(9210001L, M2).get(0).get("quota").asText());

        assertEquals(1, create("\"" + M2 + "\"", "200", "true").get("code").asInt());
        assertEquals("200.00", find(9210001L, M2).get(0).get("quota").asText());

        assertEquals(10002, post("/auth-quota/findAuthQuota", "{\"findParams\":[]}").get("code").asInt());
        assertEquals("删除失败", post("/auth-quota/deleteAuthQuota", "{\"ids\":[921000999]}").get("message").asText());
    }
}
