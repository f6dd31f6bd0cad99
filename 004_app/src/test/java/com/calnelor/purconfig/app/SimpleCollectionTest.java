/*
 * Checks the simple-collection endpoints with ratios for two companies. It posts records, lists
 * page 1 of ten rows, changes one record by PUT and deletes the other by DELETE as USER, then
 * fetches the import template key and imports a sheet. A ratio of 30 is refused with a range
 * message.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Simple collection ratios of the user's companies: add, list, change, delete, template, Excel import. */
class SimpleCollectionTest extends AppTestBase {

    /**
     * This list body sets the page size with pageRowCount, not with the pageSize key that other
     * lists use.
     */
    private static final String LIST = """
            {"pageIndex":1,"pageRowCount":10}""";

    @Test
    void addListChangeDeleteAndImport() throws IOException {
        post("/simple-collection/record", Map.of("ratio", "0.3", "companyId", 9500001, "period", "2026"));
        post("/simple-collection/record", Map.of("ratio", "0.4", "companyId", 9500002, "period", "2026"));
        JsonNode list = post("/simple-collection/list/1", LIST).get("result");
        // Ratios come back with six decimal places, so 0.3 is listed as 0.300000.
        assertThat(list.findValuesAsText("ratio")).containsExactlyInAnyOrder("0.300000", "0.400000");
        // Listed as USER2, only company 9500002's row is shown, while the default caller sees both
        // rows.
        assertThat(call(HttpMethod.POST, "/simple-collection/list/1", LIST, USER2).get("result").findValuesAsText("companyId"))
                .containsExactly("9500002");

        // Rows are matched by company id because the list order is not fixed; two is then the id
        // of the other row.
        long one = list.get(0).get("companyId").asLong() == 9500001L ? list.get(0).get("id").asLong() : list.get(1).get("id").asLong();
        long two = list.get(0).get("id").asLong() == one ? list.get(1).get("id").asLong() : list.get(0).get("id").asLong();
        call(HttpMethod.PUT, "/simple-collection/record/" + one, Map.of("ratio", "0.5"), USER);
        call(HttpMethod.DELETE, "/simple-collection/record/delete/batch", Map.of("ids", List.of(two)), USER);
        assertThat(post("/simple-collection/list/1", LIST).get("result").findValuesAsText("ratio")).containsExactly("0.500000");

        assertThat(post("/simple-collection/import/template", null).get("result").get(0).get("key").asText())
                .isEqualTo("template/import/simpleCollectionImportTemplate.xlsx");
        post("/simple-collection/import", Map.of("fileInfoList", List.of(uploadedExcel("公司税号,转出比例,生效年份",
                "91950000MA0000002B,0.2,2027", "91950000MA0000009Z,0.2,2027"))));
        // Two rows remain after the import, so only one of the two imported rows was added,
        // carrying the other period.
        assertThat(post("/simple-collection/list/1", LIST).get("result").findValuesAsText("period")).containsExactlyInAnyOrder("2026", "2027");
    }

    @Test
    void ratioAboveOneIsRefused() throws IOException {
        // 30 lies far outside the 0 to 1 range the other records use, so it is refused with the
        // range message.
        JsonNode response = post("/simple-collection/record", Map.of("ratio", "30", "companyId", 9500001, "period", "2026"));

        assertThat(response.get("message").asText()).isEqualTo("转出比例不在0%-100%范围内");
    }
}
