/*
 * Tests the auth-quota endpoints. One create for two companies over two months makes four rows,
 * which are listed, counted by tab, changed one at a time and deleted together. A second test sees
 * a zero quota and a non-numeric quota both refused with code 10001, each with its own message.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Auth quota: a quota for two companies over two months, listed, changed and deleted. */
class AuthQuotaTest extends AppTestBase {

    /**
     * First page of 20, shared by every list call; that is enough for the four rows.
     */
    private static final String LIST = """
            {"status":1,"pageIndex":1,"pageSize":20}""";

    @Test
    void setListChangeAndDeleteQuotas() throws IOException {
        assertThat(post("/auth-quota/createAuthQuota", """
                {"quotaMonths":["202611","202612"],"quota":"1000.50","companys":[
                 {"sysOrgId":9500101,"companyId":9500001,"companyName":"One","companyTaxNo":"91950000MA0000001A"},
                 {"sysOrgId":9500102,"companyId":9500002,"companyName":"Two","companyTaxNo":"91950000MA0000002B"}]}""")
                .get("code").asInt()).isEqualTo(1);

        JsonNode list = post("/auth-quota/listAuthQuota", LIST).get("result");
        // Two companies times two months gives four rows, each with quota "1000.50".
        assertThat(list).hasSize(4);
        assertThat(list.findValuesAsText("quota")).containsOnly("1000.50");
        assertThat(list.findValuesAsText("quotaMonth")).containsExactlyInAnyOrder("202611", "202612", "202611", "202612");
        assertThat(post("/auth-quota/quotaTab", "{}").get("result").get(0).get("totalCount").asInt()).isEqualTo(4);

        long changed = list.get(0).get("id").asLong();
        // The quota "2000" comes back as "2000.00", with two decimals, while the other three rows
        // keep "1000.50".
        post("/auth-quota/updateAuthQuota", Map.of("id", changed, "quota", "2000"));
        JsonNode after = post("/auth-quota/listAuthQuota", LIST).get("result");
        after.forEach(q -> assertThat(q.get("quota").asText()).isEqualTo(q.get("id").asLong() == changed ? "2000.00" : "1000.50"));

        // Ids are taken from the first list, since the update does not change them.
        List<Long> ids = new ArrayList<>();
        list.forEach(q -> ids.add(q.get("id").asLong()));
        assertThat(post("/auth-quota/deleteAuthQuota", Map.of("ids", ids)).get("code").asInt()).isEqualTo(1);
        // Deleting every id leaves the list empty.
        assertThat(post("/auth-quota/listAuthQuota", LIST).get("result")).isEmpty();
    }

    @Test
    void quotaMustBeAboveZero() throws IOException {
        // "0" fails the above-zero check; "abc" below fails the format check with the same code
        // but another message.
        JsonNode response = post("/auth-quota/createAuthQuota", """
                {"quotaMonths":["202611"],"quota":"0","companys":[{"companyId":9500001}]}""");

        assertThat(response.get("code").asInt()).isEqualTo(10001);
        assertThat(response.get("message").asText()).isEqualTo("限额必须大于0");

        response = post("/auth-quota/createAuthQuota", """
                {"quotaMonths":["202611"],"quota":"abc","companys":[{"companyId":9500001}]}""");
        assertThat(response.get("code").asInt()).isEqualTo(10001);
        assertThat(response.get("message").asText()).isEqualTo("限额格式不正确");
    }
}
