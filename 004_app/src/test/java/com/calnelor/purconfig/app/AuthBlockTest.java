/*
 * Tests the auth-block endpoints as two users. One test creates blocks for two companies, then
 * sees a repeated create answered with the overwrite prompt instead of a second insert. It then
 * refreshes tax periods, lists, updates, counts by tab and deletes. Later steps use ids from the
 * list answer, so the steps must keep their order. The other test sees an empty company list
 * refused with code 10002.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Auth block: block two companies, list per user, refresh tax periods, unblock, delete. */
class AuthBlockTest extends AppTestBase {

    /**
     * Covers orgs 9500101 and 9500102. USER belongs to both and sees both blocks, while USER2 sees
     * only the second.
     */
    private static final String TWO_COMPANIES = """
            {"status":1,"blockRemark":"audit","companys":[
             {"sysOrgId":9500101,"companyId":9500001,"companyName":"One","companyTaxNo":"91950000MA0000001A"},
             {"sysOrgId":9500102,"companyId":9500002,"companyName":"Two","companyTaxNo":"91950000MA0000002B"}]}""";

    @Test
    void blockListRefreshUnblockAndDelete() throws IOException {
        assertThat(post("/auth-block/createAuthBlock", TWO_COMPANIES).get("message").asText()).isEqualTo("增加成功");
        assertThat(post("/auth-block/createAuthBlock", TWO_COMPANIES).get("message").asText()).isEqualTo("数据库有相同数据，是否覆盖");
        // The refresh takes no body, and code 1 marks success. It fills each block's taxPeriod,
        // which the list below checks per company.
        assertThat(post("/auth-block/refreshBlockTaxPeriod", null).get("code").asInt()).isEqualTo(1);

        JsonNode list = post("/auth-block/listAuthBlock", """
                {"status":1,"pageIndex":1,"pageSize":20}""").get("result");
        Map<Long, String> periods = new HashMap<>();
        list.forEach(b -> periods.put(b.get("companyId").asLong(), b.get("taxPeriod").asText()));
        assertThat(periods).containsExactlyInAnyOrderEntriesOf(Map.of(9500001L, "202611", 9500002L, "202610"));
        // Same query as USER2, whose only org is 9500102, so a single block comes back.
        JsonNode secondUsers = call(HttpMethod.POST, "/auth-block/listAuthBlock", """
                {"status":1,"pageIndex":1,"pageSize":20}""", USER2).get("result");
        assertThat(secondUsers).hasSize(1);
        assertThat(secondUsers.get(0).get("companyId").asLong()).isEqualTo(9500002L);

        // The list order is not asserted, so first may be either company; only its id is used.
        long first = list.get(0).get("id").asLong();
        // Jackson writes the long[] as a JSON array of ids.
        post("/auth-block/updateAuthBlock", Map.of("ids", new long[] {first}, "status", 1));
        JsonNode tabs = post("/auth-block/blockTab", "{}").get("result");
        // Tabs are read by position: after the update, each of the first two tabs reports one
        // block.
        assertThat(tabs.get(0).get("totalCount").asInt()).isEqualTo(1);
        assertThat(tabs.get(1).get("totalCount").asInt()).isEqualTo(1);

        post("/auth-block/deleteAuthBlock", Map.of("ids", new long[] {first, list.get(1).get("id").asLong()}));
        // After both ids are deleted, the first tab counts zero.
        assertThat(post("/auth-block/blockTab", "{}").get("result").get(0).get("totalCount").asInt()).isZero();
    }

    @Test
    void createWithoutCompaniesIsRefused() throws IOException {
        JsonNode response = post("/auth-block/createAuthBlock", """
                {"status":1,"companys":[]}""");

        assertThat(response.get("code").asInt()).isEqualTo(10002);
        assertThat(response.get("message").asText()).isEqualTo("公司信息为空");
    }
}
