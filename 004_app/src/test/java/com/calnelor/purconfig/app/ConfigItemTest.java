/*
 * Tests config items through the tenant's tag config. Before any change, the recognition tag list
 * has a null result. After group 104 is updated with two tags, the list gives their names in
 * order, and the origin item reports the tenant as its groupId. The invoiceType field enum gives
 * four values in a fixed order, and an unknown item code is answered with 10001.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Config items: the tenant's tag config (its copy of the default), the recognition tags, a field's enum values. */
class ConfigItemTest extends AppTestBase {

    @Test
    void tenantTagConfigGivesTheRecognitionTags() throws IOException {
        assertThat(get("/config-item/business-tag/recog/list").get("result").isNull()).isTrue();

        // Updates group 104 and items 106 and 107 in place with origin C03 and the tags travel and
        // meals.
        post("/config-group/updateConfigGroup", Map.of("configGroupId", 104, "configGroupName", "tenant tags",
                "configGroupCode", "TAG_CONFIG", "configItems", List.of(
                        Map.of("configItemId", 106, "configItemCode", "TAG_TAG_ORIGIN", "configContent", "{\"tagOrigin\":\"C03\"}"),
                        Map.of("configItemId", 107, "configItemCode", "TAG_TAG_LIST",
                                "configContent", "{\"tagList\":[{\"tagName\":\"travel\"},{\"tagName\":\"meals\"}]}"))));

        // The whole array is compared as text, so the tag order must match tagList.
        assertThat(get("/config-item/business-tag/recog/list").get("result").toString()).isEqualTo("[\"travel\",\"meals\"]");
        JsonNode origin = post("/config-item/getConfigItem", Map.of("configItemCode", "TAG_TAG_ORIGIN")).get("result");
        // groupId equals TENANT, 950001.
        assertThat(origin.get("groupId").asLong()).isEqualTo(TENANT);
        assertThat(origin.get("configContent").asText()).contains("C03");
        assertThat(get("/config-item/fieldEnum/list?fieldName=invoiceType").get("result").findValuesAsText("value"))
                .containsExactly("s", "c", "ce", "se");
    }

    @Test
    void unknownItemCodeIsRefused() throws IOException {
        assertThat(post("/config-item/getConfigItem", Map.of("configItemCode", "NO_SUCH_ITEM")).get("code").asInt()).isEqualTo(10001);
    }

    /**
     * A GET as USER with no body.
     */
    private JsonNode get(String path) throws IOException {
        return call(HttpMethod.GET, path, null, USER);
    }
}
