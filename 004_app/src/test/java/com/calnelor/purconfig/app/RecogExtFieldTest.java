/*
 * Reads the recognition extension fields as a name-to-value map before and after a tenant rule is
 * created. enableExt turns from 0 to 1, and the first field takes the rule's name, select type and
 * values.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Recognition extension fields: the system default until the tenant has its own RECOG_CONFIG rule. */
class RecogExtFieldTest extends AppTestBase {

    @Test
    void tenantRuleReplacesTheDefaultFields() throws IOException {
        assertThat(fields().get("enableExt")).isEqualTo("0");

        post("/rule-group/createRuleGroup", RuleGroupTest.rule("ext fields", "Project", "A,B"));

        Map<String, String> fields = fields();
        assertThat(fields).containsEntry("enableExt", "1").containsEntry("ext1Name", "Project")
                .containsEntry("ext1Type", "select").containsEntry("ext1Value", "A,B").containsEntry("ext2Type", "text");
    }

    /**
     * Flattens the result array of name/value objects into a map; if a name repeats, its last
     * value wins.
     */
    private Map<String, String> fields() throws IOException {
        JsonNode result = post("/config/getRecogExtField", null).get("result");
        Map<String, String> fields = new HashMap<>();
        result.forEach(f -> fields.put(f.get("name").asText(), f.get("value").asText()));
        return fields;
    }
}
