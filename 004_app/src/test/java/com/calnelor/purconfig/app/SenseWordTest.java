/*
 * Takes sensitive words through their JSON endpoints: one created singly and two in a batch, then
 * a search, a rename and a batch delete of two. Next comes an Excel import of two more, with
 * words() listing the tenant's words after each step. An import with an empty file list is refused
 * with code 70002.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Sensitive words: one and a batch created, found, changed, deleted, and imported from Excel. */
class SenseWordTest extends AppTestBase {

    @Test
    void createSearchChangeDeleteAndImport() throws IOException {
        // A successful single create answers code 1.
        assertThat(post("/sense-word/createSenseWord", Map.of("senseWord", "bribe", "status", "1")).get("code").asInt()).isEqualTo(1);
        post("/sense-word/createBatchSenseWord", Map.of("data", List.of(Map.of("senseWord", "fraud", "status", "1"),
                Map.of("senseWord", "fake", "status", "1"))));
        assertThat(words()).containsExactlyInAnyOrder("bribe", "fraud", "fake");
        // Of the three words only fake contains fa, so the search returns that one row, with its
        // creation time filled.
        JsonNode found = post("/sense-word/searchSenseWord", Map.of("senseWord", "fa")).get("result");
        assertThat(found.findValuesAsText("senseWord")).containsExactly("fake");
        assertThat(found.get(0).hasNonNull("createTime")).isTrue();

        String fake = found.get(0).get("id").asText();
        post("/sense-word/updateSenseWord", Map.of("id", fake, "senseWord", "forgery", "status", "1"));
        JsonNode all = post("/sense-word/getSenseWord", "{}").get("result");
        // Deletes whichever two words getSenseWord lists first, so only the count of one left is
        // checked, not which word it is.
        post("/sense-word/deleteBatchSenseWord", Map.of("data", List.of(Map.of("id", all.get(0).get("id").asText()),
                Map.of("id", all.get(1).get("id").asText()))));
        assertThat(words()).hasSize(1);

        // One header and two word rows; both are added to the one word left, giving three.
        post("/sense-word/importSenseWordFile", Map.of("fileInfoList", List.of(uploadedExcel("敏感词", "kickback", "smuggle"))));
        assertThat(words()).contains("kickback", "smuggle").hasSize(3);
    }

    @Test
    void importWithoutFileIsRefused() throws IOException {
        assertThat(post("/sense-word/importSenseWordFile", Map.of("fileInfoList", List.of())).get("code").asInt()).isEqualTo(70002);
    }

    private List<String> words() throws IOException {
        return post("/sense-word/getSenseWord", "{}").get("result").findValuesAsText("senseWord");
    }
}
