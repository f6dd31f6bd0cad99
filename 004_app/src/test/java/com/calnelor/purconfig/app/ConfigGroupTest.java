/*
 * Tests TAG_CONFIG config groups. One create with two effect ranges yields one company-level group
 * per company; the test reads one group, renames it with one changed item, then deletes both. A
 * create by USER2 for a company outside its orgs returns 90301. The org tree and turn-out config
 * are also read. companyGroups keeps only list entries with a positive companyId.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Config groups: a tag config for two companies, listed, read, changed, deleted; org tree and turn-out config. */
class ConfigGroupTest extends AppTestBase {

    /**
     * Each configContent is itself a JSON string; the doubled backslashes leave escaped quotes
     * inside the request JSON. The array is spliced in at %s.
     */
    private static final String TAG_ITEMS = """
            [{"configItemCode":"TAG_TAG_ORIGIN","configContent":"{\\"tagOrigin\\":\\"C03\\"}"},
             {"configItemCode":"TAG_TAG_LIST","configContent":"{\\"tagList\\":[{\\"tagName\\":\\"travel\\"}]}"}]""";
    /**
     * This list call pages with pageRowCount rather than pageSize.
     */
    private static final String LIST = """
            {"configGroupCode":"TAG_CONFIG","pageIndex":1,"pageRowCount":10}""";

    @Test
    void createListGetUpdateAndDelete() throws IOException {
        assertThat(post("/config-group/craeteConfigGroup", """
                {"configGroupName":"tags","configGroupCode":"TAG_CONFIG","effectRanges":["9500001","9500002"],"configItems":%s}"""
                .formatted(TAG_ITEMS)).get("code").asInt()).isEqualTo(1);

        JsonNode list = companyGroups();
        // One group per effect range, each named by its purchaser company.
        assertThat(list.findValuesAsText("purchaserName")).containsExactlyInAnyOrder("App Test One Co", "App Test Two Co");

        // The list order is not fixed, so this is either company's group.
        long groupId = list.get(0).get("id").asLong();
        JsonNode items = post("/config-group/getConfigGroup", Map.of("configGroupId", groupId)).get("result").get("configItems");
        assertThat(items.findValuesAsText("configItemCode")).containsExactlyInAnyOrder("TAG_TAG_ORIGIN", "TAG_TAG_LIST");
        // Item order is not fixed either, so the origin item is picked by its code.
        JsonNode originItem = items.get(0).get("configItemCode").asText().equals("TAG_TAG_ORIGIN") ? items.get(0) : items.get(1);
        // Only the origin item is sent, by its id, with C03 changed to C01; the group is renamed
        // to "tags 2".
        assertThat(post("/config-group/updateConfigGroup", Map.of("configGroupId", groupId, "configGroupName", "tags 2",
                "configGroupCode", "TAG_CONFIG", "configItems", List.of(Map.of("configItemId", originItem.get("id").asLong(),
                        "configItemCode", "TAG_TAG_ORIGIN", "configContent", "{\"tagOrigin\":\"C01\"}")))).get("code").asInt()).isEqualTo(1);
        JsonNode updated = post("/config-group/getConfigGroup", Map.of("configGroupId", groupId)).get("result");
        assertThat(updated.get("configGroupName").asText()).isEqualTo("tags 2");
        assertThat(updated.get("configItems").toString()).contains("C01");

        // Collects the id of both company groups for one delete call.
        List<Long> ids = list.findValues("id").stream().map(JsonNode::asLong).toList();
        post("/config-group/deleteConfigGroup", Map.of("configGroupIds", ids));
        assertThat(companyGroups()).isEmpty();
    }

    /** The tenant's company-level groups (the list also holds the system default group). */
    private JsonNode companyGroups() throws IOException {
        ArrayNode groups = MAPPER.createArrayNode();
        post("/config-group/listConfigGroup", LIST).get("result").forEach(g -> {
            // Keeps only groups whose companyId is above 0.
            if (g.get("companyId").asLong() > 0) {
                groups.add(g);
            }
        });
        return groups;
    }

    @Test
    void companyOutsideTheUsersOrgsIsRefused() throws IOException {
        // USER2's only org is 9500102, so effect range 9500001 falls outside it.
        JsonNode response = call(HttpMethod.POST, "/config-group/craeteConfigGroup", """
                {"configGroupName":"tags","configGroupCode":"TAG_CONFIG","effectRanges":["9500001"],"configItems":%s}"""
                .formatted(TAG_ITEMS), USER2);

        assertThat(response.get("code").asInt()).isEqualTo(90301);
    }

    @Test
    void orgTreeAndTurnOutConfig() throws IOException {
        // The root org's name equals the X-Tenant-Name value, and its children are the two
        // companies.
        JsonNode tree = call(HttpMethod.GET, "/config-group/getOrgInfoTree?configGroupCode=TAG_CONFIG", null, USER).get("result");
        assertThat(tree.get("orgName").asText()).isEqualTo("App Test Group");
        assertThat(tree.get("children").findValuesAsText("companyId")).containsExactlyInAnyOrder("9500001", "9500002");

        // Sent with no body; the fields are read from the whole answer, not from result.
        JsonNode turnOut = post("/config-group/getTurnOutConfig", null);
        assertThat(turnOut.get("turnOutMust")).hasSize(2);
        assertThat(turnOut.get("turnOutTypeConfig")).hasSize(10);
    }
}
