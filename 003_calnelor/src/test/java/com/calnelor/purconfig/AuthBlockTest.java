/*
 * Drives the /auth-block endpoints through the post and call helpers of ServiceTestBase, and reads
 * pcf_auth_block rows directly with jdbcTemplate. Each test creates blocks for the three companies
 * in COMPANIES. The tests then check listing, tab counts, lookup, update, tax-period refresh and
 * deletion, or the overwrite prompt and refusals, against the replies. Rows in the test's company
 * range are removed after every test, so tests do not see each other's blocks.
 */
package com.calnelor.purconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Auth block. The tax-period stand-in knows tenant 1001's companies only, so the blocks are kept
 * under tenant 1001 for companies 9210101-9210103 (orgs 9210111-9210113) of this test's own range.
 */
class AuthBlockTest extends ServiceTestBase {

    /**
     * The third company is the one whose tax_period stays null after the refresh in the first
     * test.
     */
    private static final String COMPANIES = "\"companys\":["
            + "{\"sysOrgId\":9210111,\"companyId\":9210101,\"companyName\":\"上海示例商贸有限公司\",\"companyTaxNo\":\"91310000MA1K000001\"},"
            + "{\"sysOrgId\":9210112,\"companyId\":9210102,\"companyName\":\"苏州示例有限公司\",\"companyTaxNo\":\"91320500MA1K000002\"},"
            + "{\"sysOrgId\":9210113,\"companyId\":9210103,\"companyName\":\"未申报公司\",\"companyTaxNo\":\"91921000000000003X\"}]";
    /**
     * Left without its closing brace so each caller can append fields such as status or taxPeriod
     * before closing it. pageSize 10 exceeds the three rows, so one page holds all of them.
     */
    private static final String FILTER = "{\"tenantId\":1001,\"orgIds\":[9210111,9210112,9210113],\"pageIndex\":0,\"pageSize\":10";

    @BeforeAll
    static void standin() throws Exception {
        // Must be static for @BeforeAll under JUnit's default per-method lifecycle; it runs once
        // before any test in the class.
        StandinServer.ensureStarted();
    }

    @AfterEach
    void removeRows() {
        // Scoped by tenant and company range, so blocks of other companies under tenant 1001 are
        // left in place.
        jdbcTemplate.update("DELETE FROM pcf_auth_block WHERE group_id = 1001 AND company_id BETWEEN 9210100 AND 9210199");
    }

    private JsonNode create(String remark, String overWrite) throws Exception {
        // remark and overWrite are spliced into the JSON raw, so they must not contain quotes or
        // backslashes; overWrite travels as the text "true" or "false".
        return post("/auth-block/createAuthBlock", "{\"groupId\":1001,\"groupName\":\"示例租户\",\"overWrite\":\"" + overWrite
                + "\",\"status\":1,\"blockRemark\":\"" + remark + "\",\"createUserId\":921001,\"createUserName\":\"张三\"," + COMPANIES + "}");
    }

    private JsonNode find() throws Exception {
        // Company 9210199 lies in the cleanup range but is never created. The first test expects
        // its entry to come back with status 2, next to status 1 for the created company.
        return post("/auth-block/findAuthBlock", "{\"findParams\":[{\"groupId\":1001,\"companyId\":9210101},"
                + "{\"groupId\":1001,\"companyId\":9210199}]}").get("result");
    }

    @Test
    void blocksAreListedCountedFlippedRefreshedFromTheTaxPeriodServiceAndDeleted() throws Exception {
        assertEquals("增加成功", create("逾期未申报", "false").get("message").asText());
        assertEquals(3, post("/auth-block/listAuthBlock", FILTER + ",\"status\":1}").get("result").size());
        assertEquals(3, post("/auth-block/blockTab", FILTER + "}").get("result").get(0).get("totalCount").asInt());
        JsonNode found = find();
        assertEquals(1, found.get(0).get("status").asInt());
        assertEquals("逾期未申报", found.get(0).get("blockRemark").asText());
        assertEquals(2, found.get(1).get("status").asInt());

        // queryForObject throws unless exactly one row matches, so this also checks that creation
        // made no duplicate for the company.
        long id = jdbcTemplate.queryForObject("SELECT id FROM pcf_auth_block WHERE group_id = 1001 AND company_id = 9210101", Long.class);
        post("/auth-block/updateAuthBlock", "{\"ids\":[" + id + "],\"status\":1,\"blockRemark\":\"已申报\",\"updateUserName\":\"李四\"}");
        JsonNode tab = post("/auth-block/blockTab", FILTER + "}").get("result");
        assertEquals(2, tab.get(0).get("totalCount").asInt());
        assertEquals(1, tab.get(1).get("totalCount").asInt());

        // Code 1 is the success reply. Afterwards the first two companies hold different periods,
        // and the third holds none.
        assertEquals(1, call(HttpMethod.GET, "/auth-block/refreshBlockTaxPeriod/1001", null).get("code").asInt());
        assertEquals(List.of("202611", "202610"), jdbcTemplate.queryForList("SELECT tax_period FROM pcf_auth_block"
                + " WHERE group_id = 1001 AND company_id IN (9210101, 9210102) ORDER BY company_id", String.class));
        JsonNode listed = post("/auth-block/listAuthBlock", FILTER + ",\"status\":1,\"taxPeriod\":\"202610\"}").get("result");
        assertEquals(1, listed.size());
        assertEquals("苏州示例有限公司", listed.get(0).get("companyName").asText());
        assertTrue(jdbcTemplate.queryForList("SELECT tax_period FROM pcf_auth_block WHERE company_id = 9210103", String.class).contains(null));

        // Ids are read as strings so they can be joined directly into the JSON array of the delete
        // request.
        String ids = String.join(",", jdbcTemplate.queryForList("SELECT id FROM pcf_auth_block WHERE group_id = 1001"
                + " AND company_id BETWEEN 9210100 AND 9210199", String.class));
        assertEquals("删除成功", post("/auth-block/deleteAuthBlock", "{\"ids\":[" + ids + "]}").get("message").asText());
        assertEquals(0, post("/auth-block/blockTab", FILTER + "}").get("result").get(0).get("totalCount").asInt());
    }

    @Test
    void refreshingATenantWithoutBlocksSucceeds() throws Exception {
        assertEquals(1, call(HttpMethod.GET, "/auth-block/refreshBlockTaxPeriod/921999", null).get("code").asInt());
    }

    @Test
    void existingBlocksAreOverwrittenOnlyWhenAskedAndBlankRequestsAreRefused() throws Exception {
        create("逾期未申报", "false");
        JsonNode again = create("再次封锁", "false");
        assertEquals(0, again.get("code").asInt());
        assertEquals("数据库有相同数据，是否覆盖", again.get("message").asText());
        assertEquals("逾期未申报", find().get(0).get("blockRemark").asText());

        assertEquals(1, create("再次封锁", "true").get("code").asInt());
        assertEquals("再次封锁", find().get(0).get("blockRemark").asText());

        assertEquals(10002, post("/auth-block/findAuthBlock", "{\"findParams\":[]}").get("code").asInt());
        // An id outside the test's rows deletes nothing, and the reply is code 0 with the failure
        // message.
        JsonNode delete = post("/auth-block/deleteAuthBlock", "{\"ids\":[921000999]}");
        assertEquals(0, delete.get("code").asInt());
        assertEquals("删除失败", delete.get("message").asText());
    }
}
