/*
 * Tests the rule-based query endpoints under /config, using rule groups created through the
 * rule-group endpoints before each test. authGroup creates one AUTH_CONFIG group and attaches four
 * rules, one per trigger point, each matching an org id and carrying one value. attach posts a
 * single rule, and content builds that rule's condition JSON. The assertions compare results per
 * tax number in order, which shows how priority and several matching groups combine.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Rule-based config queries (POST /config/...): two AUTH_CONFIG rule groups, Beijing's (priority 2,
 * org 9100101 = company of TAX_1) and Tianjin's (priority 1, org 9100102 = company of TAX_2).
 */
class ConfigQueryTest extends TenantTestBase {

    /**
     * Shared request fields: the tenant id as a string and both tax numbers, in the order the
     * expected answers follow.
     */
    private static final String TAX_NOS = "\"groupId\":\"910001\",\"purchaserTaxNo\":[\"" + TAX_1 + "\",\"" + TAX_2 + "\"]";

    @BeforeEach
    void ruleGroups() throws Exception {
        // Beijing's group has priority 2 and Tianjin's priority 1, with different values for every
        // trigger point so each answer shows which group supplied it.
        authGroup("北京认证规则", "2", "9100101", "3", "1", "20260101,20260630");
        authGroup("天津认证规则", "1", "9100102", "7", "0", "20260701,20261231");
    }

    @Test
    void eachCompanyGetsTheRuleOfItsOwnGroup() throws Exception {
        JsonNode warnDays = query("getAuthWarnDays", "{" + TAX_NOS + "}");
        // Each tax number gets the values of the group whose org matches its company: 3 for TAX_1
        // and 7 for TAX_2.
        assertThat(warnDays.findValuesAsText("purchaserTaxNo")).containsExactly(TAX_1, TAX_2);
        assertThat(warnDays.findValuesAsText("warnDays")).containsExactly("3", "7");
        // a tax number the tenant does not know is left out, the others are still answered
        assertThat(query("getAuthWarnDays", "{\"groupId\":\"910001\",\"purchaserTaxNo\":[\"" + TAX_1 + "\",\"91000000NOTKNOWN0\"]}")
                .findValuesAsText("warnDays")).containsExactly("3");
        assertThat(query("getAuthNatureMonth", "{" + TAX_NOS + "}").findValuesAsText("naturalMonth")).containsExactly("1", "0");
        assertThat(query("getAuthInitialSyncPeriod", "{" + TAX_NOS + "}").findValuesAsText("initialSyncPeriod"))
                .containsExactly("20260101,20260630", "20260701,20261231");
        JsonNode conditions = query("getAuthCondition", "{" + TAX_NOS + "}");
        assertThat(conditions.at("/1/purchaserTaxNo").asText()).isEqualTo(TAX_2);
        // The second entry is Tianjin's; its authCondition value is C02 because authGroup picks
        // C02 for priority 1.
        assertThat(conditions.at("/1/authCondition/1/value").asText()).isEqualTo("C02");

        // Filtering by trigger point, service and org 9100102 returns just Tianjin's rule, whose
        // second condition holds warn day 7.
        JsonNode byService = query("getRuleContentDataByService", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\","
                + "\"triggerPoint\":\"AUTH_WARN_DAYS\",\"triggerService\":\"auth\",\"internalOrgId\":[\"9100102\"]}");
        assertThat(byService.size()).isEqualTo(1);
        assertThat(byService.at("/0/conditions/1/value").asText()).isEqualTo("7");

        // recognition: the default rule until the tenant has a RECOG_CONFIG group
        assertThat(query("getRecogExtField", "{\"groupId\":\"910001\"}").at("/0/name").asText()).isEqualTo("enableExt");
        // Reads the tenant's RECOG_CONFIG group id and rewrites its rule content with
        // forceDataPermission 1; the query then returns the new value.
        String recog = post("/rule-group/getRuleGroup", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"RECOG_CONFIG\"}")
                .at("/result/0/id").asText();
        assertThat(post("/rule-group/updateRuleGroup", "{\"id\":\"" + recog + "\",\"ruleGroupCode\":\"RECOG_CONFIG\","
                + "\"ruleGroupName\":\"识别\",\"triggerPoint\":\"RECOG_DETAIL_CONFIG\",\"ruleContent\":"
                + content("forceDataPermission", "9100101", "1") + "}").get("code").asInt()).isEqualTo(1);
        assertThat(query("getRecogForceDataPermission", "{\"groupId\":\"910001\"}").get("forceDataPermission").asText())
                .isEqualTo("1");
    }

    @Test
    void aRuleOverSeveralOrgsAnswersEachOfTheirCompanies() throws Exception {
        authGroup("京津认证规则", "3", "9100101,9100102", "5", "1", "20260101,20261231");
        // A third group over both orgs at priority 3 answers each tax number first (5, 5),
        // followed by the existing groups (3, 7).
        assertThat(query("getAuthWarnDays", "{" + TAX_NOS + "}").findValuesAsText("warnDays")).containsExactly("5", "5", "3", "7");
        assertThat(query("getAuthNatureMonth", "{" + TAX_NOS + "}").findValuesAsText("naturalMonth")).containsExactly("1", "1", "1", "0");
        // The period query likewise gives two answers per tax number.
        assertThat(query("getAuthInitialSyncPeriod", "{" + TAX_NOS + "}").size()).isEqualTo(4);
        assertThat(query("getAuthCondition", "{" + TAX_NOS + "}").findValuesAsText("purchaserTaxNo")).containsExactly(TAX_1, TAX_2, TAX_1, TAX_2);
    }

    @Test
    void missingGroupsAndRulesAreReported() throws Exception {
        // With no RECOG_CONFIG group yet, and for the unknown tenant 919999, the call fails with
        // the Rule Group Is Invalid message.
        assertThat(post("/config/getRecogForceDataPermission", "{\"groupId\":\"910001\"}").get("message").asText())
                .isEqualTo("数据有误: Rule Group Is Invalid");
        assertThat(post("/config/getAuthWarnDays", "{\"groupId\":\"919999\",\"purchaserTaxNo\":[\"" + TAX_1 + "\"]}")
                .get("message").asText()).isEqualTo("数据有误: Rule Group Is Invalid");
        // a group without a rule for the trigger point fails the whole call
        String other = post("/rule-group/createRuleGroup", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\","
                + "\"ruleGroupName\":\"空规则\",\"ruleGroupType\":\"1\",\"ruleGroupPriority\":\"0\"}").get("result").asText();
        // The extra group gets only a warn-day rule for org 9100100, so it has no nature-month
        // rule.
        attach(other, "AUTH_WARN_DAYS", "warnDays", "9100100", "9");
        assertThat(post("/config/getAuthNatureMonth", "{" + TAX_NOS + "}").get("message").asText())
                .isEqualTo("数据有误: Rule Is Invalid");
        // Warn days still answer with two entries while this group exists.
        assertThat(query("getAuthWarnDays", "{" + TAX_NOS + "}").size()).isEqualTo(2);
    }

    private void authGroup(String name, String priority, String org, String warnDays, String natureMonth, String period)
            throws Exception {
        // Creates the group with ruleGroupStatus 1; the returned id becomes the ruleGroupId of all
        // four rules.
        JsonNode created = post("/rule-group/createRuleGroup", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\","
                + "\"ruleGroupName\":\"" + name + "\",\"ruleGroupType\":\"1\",\"ruleGroupPriority\":\"" + priority + "\","
                + "\"ruleGroupStatus\":\"1\",\"createUserId\":910101,\"createUserName\":\"赵一\"}");
        String id = created.get("result").asText();
        attach(id, "AUTH_WARN_DAYS", "warnDays", org, warnDays);
        attach(id, "AUTH_NATURE_MONTH", "naturalMonth", org, natureMonth);
        attach(id, "AUTH_INITIAL_SYNC_PERIOD", "initialSyncPeriod", org, period);
        // The condition value depends only on priority: C02 for priority 1, C01 for any other.
        attach(id, "AUTH_CONFIG_CONDITIONS", "authCondition", org, "1".equals(priority) ? "C02" : "C01");
    }

    private void attach(String ruleGroupId, String triggerPoint, String name, String org, String value) throws Exception {
        // Each attachment must return code 1, so a failed setup shows up here and not as a wrong
        // query answer later.
        assertThat(post("/rule-group/attachRuleToRuleGroup", "{\"triggerPoint\":\"" + triggerPoint + "\",\"groupId\":\"910001\","
                + "\"ruleGroupId\":\"" + ruleGroupId + "\",\"ruleContent\":" + content(name, org, value) + "}")
                .get("code").asInt()).isEqualTo(1);
    }

    private static String content(String name, String org, String value) throws Exception {
        // Builds an and-condition of the org ids plus one named value, with an empty action list.
        // The result is passed through quoted before it becomes the ruleContent value.
        return quoted("{\"conditions\":{\"type\":\"and\",\"data\":[{\"name\":\"orgIds\",\"value\":\"" + org + "\"},"
                + "{\"name\":\"" + name + "\",\"value\":\"" + value + "\"}]},\"actions\":[]}");
    }

    private JsonNode query(String method, String body) throws Exception {
        // Fails unless the code is 1, and returns only the result node.
        JsonNode answer = post("/config/" + method, body);
        assertThat(answer.get("code").asInt()).isEqualTo(1);
        return answer.get("result");
    }
}
