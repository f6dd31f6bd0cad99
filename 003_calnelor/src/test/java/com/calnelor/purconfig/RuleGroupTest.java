/*
 * Runs the rule-group API for one tenant through post, jdbcTemplate, TENANT and quoted, which come
 * from TenantTestBase. The first test builds its state step by step: the default group made on the
 * first read, its deletion together with its rules, two AUTH_CONFIG groups with warn-days rules,
 * an update, reads and searches, and the org conflict check. Each step depends on the ones before
 * it. The second test sends malformed or out-of-range requests and checks the refusal code or
 * message for each. create, attach and warnDays build the request bodies.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

/** Rule groups: create, attach, update, read (default group on first read), search, conflict, delete. */
class RuleGroupTest extends TenantTestBase {

    @Test
    void ruleGroupsAreMadeFromTheDefaultsAndKeptApart() throws Exception {
        // the first read makes the tenant's default group, one rule per AUTH_CONFIG trigger point,
        // each covering all the tenant's orgs
        JsonNode first = post("/rule-group/getRuleGroup", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\"}");
        // Four rules, one per AUTH_CONFIG trigger point, and the first covers orgs 9100100,
        // 9100101 and 9100102.
        assertThat(first.get("result").size()).isEqualTo(4);
        assertThat(first.at("/result/0/ruleGroupName").asText()).isEqualTo("默认配置");
        assertThat(first.at("/result/0/ruleContent").asText()).contains("\"value\":\"9100100,9100101,9100102\"");
        // A repeated read reuses the default group, so the count stays 1.
        post("/rule-group/getRuleGroup", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\"}");
        assertThat(ruleGroups()).isEqualTo(1);
        // Deleting the group also removes its rules: both counts drop to zero.
        assertThat(post("/rule-group/deleteRuleGroup", "{\"id\":\"" + first.at("/result/0/id").asText() + "\"}")
                .get("code").asInt()).isEqualTo(1);
        assertThat(ruleGroups()).isZero();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcf_rule WHERE group_id = ?", Integer.class, TENANT))
                .isZero();

        // The created group's id comes back as text in result; passing "" leaves the id field out
        // of the body.
        String beijing = create("北京认证规则", "2", "").get("result").asText();
        // id "0" stands for no id
        String tianjin = create("天津认证规则", "1", "\"id\":\"0\",").get("result").asText();
        // Beijing gets 9100101 with 3 days and Tianjin gets 9100103 with 5 days; the update below
        // moves Tianjin to 9100102 with 7 days.
        assertThat(attach(beijing, "9100101", "3").get("code").asInt()).isEqualTo(1);
        assertThat(attach(tianjin, "9100103", "5").get("code").asInt()).isEqualTo(1);

        JsonNode updated = post("/rule-group/updateRuleGroup", "{\"id\":\"" + tianjin + "\",\"ruleGroupCode\":\"AUTH_CONFIG\","
                + "\"ruleGroupComment\":\"天津七天\",\"triggerPoint\":\"AUTH_WARN_DAYS\",\"ruleContent\":"
                + warnDays("9100102", "7") + ",\"updateUserId\":910101,\"updateUserName\":\"赵一\"}");
        assertThat(updated.get("code").asInt()).isEqualTo(1);
        JsonNode tianjinRead = post("/rule-group/getRuleGroup", "{\"id\":\"" + tianjin + "\"}").at("/result/0");
        assertThat(tianjinRead.get("ruleGroupComment").asText()).isEqualTo("天津七天");
        // merged into the default rule: its dataPermission property stays
        assertThat(tianjinRead.get("ruleContent").asText()).contains("\"property\":\"dataPermission\"", "\"value\":\"9100102\"",
                "\"value\":\"7\"");

        JsonNode byTenant = post("/rule-group/getRuleGroupByGroupId", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\"}");
        // Only Beijing and Tianjin remain, because the default group was deleted above.
        assertThat(byTenant.get("result").size()).isEqualTo(2);
        // 津认证 is part of 天津认证规则, so the name search matches on part of the name.
        JsonNode found = post("/rule-group/searchRuleGroupByName", "{\"groupId\":\"910001\",\"ruleGroupName\":\"津认证\"}");
        assertThat(found.at("/result/0/id").asText()).isEqualTo(tianjin);

        // org 9100102 is Tianjin's; a group's own rules don't count against it
        JsonNode conflict = post("/rule-group/checkRuleGroupConflict", "{\"groupId\":\"910001\",\"triggerPoint\":\"AUTH_WARN_DAYS\","
                + "\"ruleContent\":" + warnDays("9100100,9100102", "1") + "}");
        // 9100102 now belongs to Tianjin's rule, so asking for 9100100,9100102 conflicts: code
        // 50003, with the conflicting group's name in result.
        assertThat(conflict.get("code").asInt()).isEqualTo(50003);
        assertThat(conflict.at("/result/conflictRuleName").asText()).isEqualTo("天津认证规则");
        // The same request carrying Tianjin's own id passes, since that group's rules are left out
        // of the check.
        assertThat(post("/rule-group/checkRuleGroupConflict", "{\"id\":\"" + tianjin + "\",\"groupId\":\"910001\","
                + "\"triggerPoint\":\"AUTH_WARN_DAYS\",\"ruleContent\":" + warnDays("9100100,9100102", "1") + "}")
                .get("code").asInt()).isEqualTo(1);
    }

    @Test
    void wrongRequestsAreRefused() throws Exception {
        // A create that supplies a real id ("5", unlike "0") is refused with 50002.
        assertThat(create("北京认证规则", "2", "\"id\":\"5\",").get("code").asInt()).isEqualTo(50002);
        // A groupId of "0" counts as empty, and the message names GroupId.
        assertThat(post("/rule-group/createRuleGroup", "{\"groupId\":\"0\",\"ruleGroupCode\":\"AUTH_CONFIG\","
                + "\"ruleGroupName\":\"x\",\"ruleGroupType\":\"1\"}").get("message").asText()).isEqualTo("参数为空: GroupId");
        create("北京认证规则", "2", "");
        // A second group with an existing name is refused with 50003 even with another priority,
        // so only one group exists.
        assertThat(create("北京认证规则", "1", "").get("code").asInt()).isEqualTo(50003);
        assertThat(ruleGroups()).isEqualTo(1);

        // An empty body has neither id nor groupId, and gets 10002.
        assertThat(post("/rule-group/getRuleGroup", "{}").get("code").asInt()).isEqualTo(10002);
        assertThat(post("/rule-group/updateRuleGroup", "{\"id\":\"1\"}").get("code").asInt()).isEqualTo(50001);
        // An unknown trigger point is refused with 50001, the same code as the update with only an
        // id.
        assertThat(post("/rule-group/checkRuleGroupConflict", "{\"groupId\":\"910001\",\"triggerPoint\":\"NO_SUCH_POINT\","
                + "\"ruleContent\":\"{}\"}").get("code").asInt()).isEqualTo(50001);

        // recognition groups: names up to 50 characters, extension field names up to 20
        String recog = post("/rule-group/getRuleGroup", "{\"groupId\":\"910001\",\"ruleGroupCode\":\"RECOG_CONFIG\"}")
                .at("/result/0/id").asText();
        // 51 characters is one over the limit the message states.
        assertThat(post("/rule-group/updateRuleGroup", "{\"id\":\"" + recog + "\",\"ruleGroupCode\":\"RECOG_CONFIG\","
                + "\"ruleGroupName\":\"" + "名".repeat(51) + "\"}").get("message").asText()).isEqualTo("规则组名称需小于50");
        // Starts from the stored content of the rule with id 102 and puts 21 characters into the
        // ext1Name value, one over the limit of 20.
        String extContent = jdbcTemplate.queryForObject("SELECT rule_content FROM pcf_rule WHERE id = 102", String.class)
                .replace("{\"name\":\"ext1Name\",\"op\":\"eq\",\"value\":\"\"}", "{\"name\":\"ext1Name\",\"op\":\"eq\",\"value\":\""
                        + "字".repeat(21) + "\"}");
        JsonNode tooLong = post("/rule-group/updateRuleGroup", "{\"id\":\"" + recog + "\",\"ruleGroupCode\":\"RECOG_CONFIG\","
                + "\"ruleGroupName\":\"识别\",\"triggerPoint\":\"RECOG_EXT_FIELD_CONFIG\",\"ruleContent\":" + quoted(extContent) + "}");
        assertThat(tooLong.get("message").asText()).isEqualTo("自定义字段名称长度需小于20字符");
    }

    private JsonNode create(String name, String priority, String id) throws Exception {
        // id is either "" or a complete field with its trailing comma, placed before groupId so
        // the JSON stays valid.
        return post("/rule-group/createRuleGroup", "{" + id + "\"groupId\":\"910001\",\"ruleGroupCode\":\"AUTH_CONFIG\","
                + "\"ruleGroupName\":\"" + name + "\",\"ruleGroupType\":\"1\",\"ruleGroupPriority\":\"" + priority + "\","
                + "\"ruleGroupStatus\":\"1\",\"createUserId\":910101,\"createUserName\":\"赵一\"}");
    }

    private JsonNode attach(String ruleGroupId, String orgIds, String days) throws Exception {
        return post("/rule-group/attachRuleToRuleGroup", "{\"triggerPoint\":\"AUTH_WARN_DAYS\",\"groupId\":\"910001\","
                + "\"ruleGroupId\":\"" + ruleGroupId + "\",\"ruleContent\":" + warnDays(orgIds, days) + "}");
    }

    /**
     * One "and" condition with the org ids as a comma-separated string plus the warn days, and no
     * actions, sent through quoted as every ruleContent in this file is.
     */
    static String warnDays(String orgIds, String days) throws Exception {
        return quoted("{\"conditions\":{\"type\":\"and\",\"data\":[{\"name\":\"orgIds\",\"value\":\"" + orgIds + "\"},"
                + "{\"name\":\"warnDays\",\"value\":\"" + days + "\"}]},\"actions\":[]}");
    }

    private int ruleGroups() {
        // Counts rule groups in the database, so the checks do not depend on what the API chooses
        // to return.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcf_rule_group WHERE group_id = ?", Integer.class, TENANT);
    }
}
