/*
 * Covers the config-item lookups offered to other services. Before each test the tenant's config
 * is built through the config-group endpoints, not by SQL. The company group for 9100001 and the
 * tenant's copy of default group 101 give lookups more than one level to choose from. The tests
 * check which level each lookup returns, and which codes report missing arguments or a missing
 * group config.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Config items for other services: the tenant has a company config for 9100001 (warn day 3) and
 * its own group config (warn day 6, made from the system default whose warn day is 5).
 */
class ConfigItemTest extends TenantTestBase {

    @BeforeEach
    void configure() throws Exception {
        // Both setup calls must succeed, or every test would check its lookups against a partial
        // configuration.
        assertThat(post("/config-group/craeteConfigGroup", group("北京认证", "\"effectRanges\":[\"9100001\"]",
                authCondition("3"))).get("code").asInt()).isEqualTo(1);
        assertThat(post("/config-group/updateConfigGroup", group("华北集团认证", "\"configGroupId\":101",
                authCondition("6").replace("{\"configItemCode\"", "{\"configItemId\":101,\"configItemCode\"")))
                .get("code").asInt()).isEqualTo(1);
    }

    @Test
    void itemsComeFromTheMostSpecificConfig() throws Exception {
        // 9100001 has its own config (warn day 3), while 9100002 falls back to the tenant's group
        // config (warn day 6).
        assertThat(item("{\"groupId\":910001,\"companyId\":9100001,\"configItemCode\":\"AUTH_CONDITION\"}")).contains("\"3\"");
        assertThat(item("{\"groupId\":910001,\"companyId\":9100002,\"configItemCode\":\"AUTH_CONDITION\"}")).contains("\"6\"");
        // without a group id the group is the company's host tenant
        assertThat(item("{\"companyId\":9100001,\"configItemCode\":\"AUTH_CONDITION\"}")).contains("\"3\"");

        JsonNode all = post("/config-item/getConfigItemList", "{\"groupId\":910001,\"configItemCode\":\"AUTH_CONDITION\"}");
        // Listing by group and code gives three configs in total for AUTH_CONDITION.
        assertThat(all.get("result").size()).isEqualTo(3);

        JsonNode byCompany = post("/config-item/listConfigItem", "{\"groupId\":910001,\"conditionType\":\"COMPANYID\","
                + "\"companyIds\":[9100001,9100002],\"configItemCode\":\"AUTH_CONDITION\"}").get("result");
        assertThat(byCompany.at("/9100001/companyId").asLong()).isEqualTo(9100001L);
        // A company without its own config is answered with the tenant-level row, which has
        // companyId -1 and the tenant's groupId.
        assertThat(byCompany.at("/9100002/companyId").asLong()).isEqualTo(-1L);
        assertThat(byCompany.at("/9100002/groupId").asLong()).isEqualTo(TENANT);
        JsonNode byTaxNo = post("/config-item/listConfigItem", "{\"groupId\":910001,\"conditionType\":\"PURCHASERTAXNO\","
                + "\"purchaserTaxNos\":[\"" + TAX_1 + "\",\"" + TAX_2 + "\"],\"configItemCode\":\"AUTH_CONDITION\"}").get("result");
        // Keyed by tax number instead of company id: TAX_1 gets warn day 3 and TAX_2 gets 6.
        assertThat(byTaxNo.at("/" + TAX_1 + "/configContent").asText()).contains("\"3\"");
        assertThat(byTaxNo.at("/" + TAX_2 + "/configContent").asText()).contains("\"6\"");

        // every tenant's warn days, the system default (id 101) left out
        List<String> warnDays = new ArrayList<>();
        // Only this tenant's beans are collected, but every bean in the whole answer is checked to
        // have a groupId other than -1.
        for (JsonNode bean : post("/config-item/getAllAuthWarnDayConfig", "").get("authWarnBeanList")) {
            if (bean.get("groupId").asLong() == TENANT) {
                warnDays.add(bean.get("companyId") + ":" + bean.at("/warnDayMap/DEFAULT").asText());
            }
            assertThat(bean.get("groupId").asLong()).isNotEqualTo(-1L);
        }
        assertThat(warnDays).containsExactlyInAnyOrder("9100001:3", "-1:6");
    }

    @Test
    void missingArgumentsAndMissingGroupConfigAreReported() throws Exception {
        // A request with no groupId and no companyId gets 91001, and listing without a
        // conditionType gets 91005.
        assertThat(post("/config-item/getConfigItem", "{\"configItemCode\":\"AUTH_CONDITION\"}").get("code").asInt())
                .isEqualTo(91001);
        assertThat(post("/config-item/listConfigItem", "{\"groupId\":910001,\"companyIds\":[9100001],"
                + "\"configItemCode\":\"AUTH_CONDITION\"}").get("code").asInt()).isEqualTo(91005);
        // no AUTH_FREEZE config for the group: the whole list fails, whatever the companies have
        assertThat(post("/config-item/listConfigItem", "{\"groupId\":910001,\"conditionType\":\"COMPANYID\","
                + "\"companyIds\":[9100001],\"configItemCode\":\"AUTH_FREEZE\"}").get("code").asInt()).isEqualTo(50001);
    }

    /**
     * Fails unless the code is 1, and returns only the configContent string so callers just look
     * for the warn day in it.
     */
    private String item(String request) throws Exception {
        JsonNode answer = post("/config-item/getConfigItem", request);
        assertThat(answer.get("code").asInt()).isEqualTo(1);
        return answer.at("/result/configContent").asText();
    }
}
