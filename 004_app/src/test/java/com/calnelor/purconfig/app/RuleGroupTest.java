/*
 * Exercises the rule-group endpoints with RECOG_CONFIG groups built by rule(), which
 * RecogExtFieldTest also uses. The tests create a group and find it by part of its name, and
 * batch-update it alongside an id the service does not hold. They also delete it, check who is
 * recorded as creator and updater, check that a comment is kept, and check that a select field
 * with empty values is refused.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Rule groups: create, find, change in a batch (one unknown id), refuse a select field without values, delete, default group. */
class RuleGroupTest extends AppTestBase {

    /**
     * Builds an enabled group for the RECOG_EXT_FIELD_CONFIG trigger with priority and type 1;
     * callers add id or ruleGroupComment to the returned node before posting.
     */
    static ObjectNode rule(String name, String ext1Name, String ext1Value) {
        ObjectNode rule = MAPPER.createObjectNode().put("ruleGroupCode", "RECOG_CONFIG").put("ruleGroupName", name)
                .put("triggerPoint", "RECOG_EXT_FIELD_CONFIG").put("ruleGroupStatus", "1").put("ruleGroupPriority", "1")
                .put("ruleGroupType", "1");
        // ruleContent is a JSON string, not a nested object: an and-condition that enables ext
        // fields, makes ext1 a select with the given name and comma-separated values, leaves ext2
        // and ext3 unnamed, and has no actions. The arguments are spliced in as they are, so they
        // must hold no quote or backslash.
        rule.put("ruleContent", "{\"conditions\":{\"type\":\"and\",\"data\":["
                + "{\"name\":\"enableExt\",\"op\":\"eq\",\"value\":\"1\"},{\"name\":\"ext1Name\",\"op\":\"eq\",\"value\":\"" + ext1Name + "\"},"
                + "{\"name\":\"ext1Type\",\"op\":\"eq\",\"value\":\"select\"},{\"name\":\"ext1Value\",\"op\":\"eq\",\"value\":\"" + ext1Value + "\"},"
                + "{\"name\":\"ext2Name\",\"op\":\"eq\",\"value\":\"\"},{\"name\":\"ext3Name\",\"op\":\"eq\",\"value\":\"\"}]},"
                + "\"actions\":[]}");
        return rule;
    }

    @Test
    void createFindBatchUpdateAndDelete() throws IOException {
        // The create result is the new group's id as text; it is used to match the search below
        // and to target the update.
        String id = post("/rule-group/createRuleGroup", rule("invoice ext", "Project", "A,B")).get("result").asText();

        JsonNode found = post("/rule-group/searchRuleGroupByName", Map.of("ruleGroupName", "invoice")).get("result");
        assertThat(found.findValuesAsText("id")).containsExactly(id);
        assertThat(post("/rule-group/getRuleGroup", Map.of("ruleGroupCode", "RECOG_CONFIG")).get("result").get(0)
                .get("ruleContent").asText()).contains("\"value\":\"A,B\"");

        ObjectNode changed = rule("invoice ext 2", "Cost centre", "X,Y").put("id", id);
        // Id 1 names no group here, so the batch holds one known and one unknown id.
        ObjectNode unknown = rule("ghost", "G", "G").put("id", "1");
        JsonNode batch = post("/rule-group/updateBatchRuleGroup", Map.of("data", List.of(changed, unknown)));
        assertThat(batch.get("code").asInt()).isZero();
        // The batch answers code 0 with result text [1], yet the rename of the known group still
        // takes effect.
        assertThat(batch.get("result").asText()).isEqualTo("[1]");
        assertThat(post("/rule-group/getRuleGroupByDistinctName", Map.of("ruleGroupCode", "RECOG_CONFIG")).get("result")
                .get(0).get("ruleGroupName").asText()).isEqualTo("invoice ext 2");

        post("/rule-group/deleteBatchRuleGroup", Map.of("data", List.of(Map.of("id", id))));
        assertThat(post("/rule-group/searchRuleGroupByName", Map.of("ruleGroupName", "invoice")).get("result")).isEmpty();
        // with none left, the service makes the tenant's default group, which has no creator
        assertThat(post("/rule-group/getRuleGroup", Map.of("ruleGroupCode", "RECOG_CONFIG")).get("code").asInt()).isEqualTo(1);
    }

    @Test
    void updateRecordsTheCallerAsUpdater() throws IOException {
        String id = post("/rule-group/createRuleGroup", rule("invoice ext", "Project", "A,B")).get("result").asText();
        // The update is sent as USER2 while the group was created as the default caller, so the
        // updater fields must come from this call.
        call(HttpMethod.POST, "/rule-group/updateRuleGroup", rule("invoice ext 2", "Project", "A,B").put("id", id), USER2);

        JsonNode group = post("/rule-group/getRuleGroupByDistinctName", Map.of("ruleGroupCode", "RECOG_CONFIG")).get("result").get(0);
        assertThat(group.get("updateUserId").asLong()).isEqualTo(USER2);
        assertThat(group.get("updateUserName").asText()).isEqualTo("App " + USER2);
    }

    @Test
    void batchCreateRecordsTheCallerAsCreator() throws IOException {
        // Both groups are named batch, and the first group returned must show USER as creator,
        // named App followed by that id.
        post("/rule-group/createBatchRuleGroup", Map.of("data", List.of(rule("batch", "Project", "A"), rule("batch", "Cost", "B"))));

        JsonNode group = post("/rule-group/getRuleGroup", Map.of("ruleGroupCode", "RECOG_CONFIG")).get("result").get(0);
        assertThat(group.get("createUserId").asLong()).isEqualTo(USER);
        assertThat(group.get("createUserName").asText()).isEqualTo("App " + USER);
    }

    @Test
    void createKeepsTheComment() throws IOException {
        post("/rule-group/createRuleGroup", rule("with note", "Project", "A").put("ruleGroupComment", "note"));

        assertThat(post("/rule-group/getRuleGroup", Map.of("ruleGroupCode", "RECOG_CONFIG")).get("result").get(0)
                .get("ruleGroupComment").asText()).isEqualTo("note");
    }

    @Test
    void selectFieldWithoutValuesIsRefused() throws IOException {
        // The empty third argument gives ext1 a select type with no values; the refusal comes back
        // as code 0 with a message, not as an error code.
        JsonNode response = post("/rule-group/updateBatchRuleGroup", Map.of("data", List.of(rule("no values", "Project", "").put("id", "1"))));

        assertThat(response.get("code").asInt()).isZero();
        assertThat(response.get("message").asText()).isEqualTo("单选/复选类型请先设置值");
    }
}
