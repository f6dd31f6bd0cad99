/*
 * Tests a user's page fields for page 1 through the field-config endpoints; GET and DELETE calls
 * go through call as USER. The main test saves filters and views and reads them back in the saved
 * order. It then saves an export template series, finds its seriesNo and removes it. The other
 * test shows that removing an unknown series fails.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** A user's filter fields, view columns and export templates of a page. */
class UserFieldsTest extends AppTestBase {

    /**
     * Runs before each test so the tenant has one field config group that is visible, searchable,
     * exportable, editable and enabled.
     */
    @BeforeEach
    void tenantFields() throws IOException {
        post("/field-config/group/addFieldConfigGroup", """
                {"fieldConfigGroupData":{"commonIdFk":1,"extName":"Code","componentType":0,"isView":1,"isSearch":1,"isExport":1,"isEdit":1,"isEnable":1}}""");
    }

    @Test
    void filtersViewsAndExportTemplates() throws IOException {
        // With nothing saved, the user's filters hold only invoiceCode.
        assertThat(get("/field-config/custom/getCustomFilterFields/1").get("result").findValuesAsText("customFilterKey"))
                .containsExactly("invoiceCode");
        // operateType 0 with a full list replaces the filters: afterwards exactly these two come
        // back, invoiceNo first.
        post("/field-config/custom/saveCustomFilterFields/1", """
                {"operateType":0,"customFilters":[{"customFilterKey":"invoiceNo","customFilterName":"No","sequence":1},
                 {"customFilterKey":"invoiceCode","customFilterName":"Code","sequence":2}]}""");
        assertThat(get("/field-config/custom/getCustomFilterFields/1").get("result").findValuesAsText("customFilterKey"))
                .containsExactly("invoiceNo", "invoiceCode");

        post("/field-config/custom/saveCustomViewFields/1", """
                {"operateType":0,"customViews":[{"customViewKey":"invoiceCode","customViewName":"Code","sequence":1},
                 {"customViewKey":"amount","customViewName":"Amount","sequence":2}]}""");
        assertThat(get("/field-config/custom/getCustomViewFields/1").get("result").findValuesAsText("customViewKey"))
                .containsExactly("invoiceCode", "amount");

        // Both export fields are saved in one call under the series name monthly.
        post("/field-config/custom/saveExportTemplate/1", """
                {"operateType":0,"seriesName":"monthly","exportFields":[{"customExportField":"invoiceCode","customExportValue":"Code","sequence":1},
                 {"customExportField":"amount","customExportValue":"Amount","sequence":2}]}""");
        JsonNode templates = get("/field-config/custom/getExportTemplates/1").get("result");
        assertThat(templates.findValuesAsText("customExportField")).containsExactlyInAnyOrder("invoiceCode", "amount");
        // Both fields share one series, since removing the first row's seriesNo leaves no
        // templates at all.
        long seriesNo = templates.get(0).get("seriesNo").asLong();
        assertThat(call(HttpMethod.DELETE, "/field-config/custom/removeExportTemplate/1/" + seriesNo, null, USER)
                .get("message").asText()).isEqualTo("套系删除成功");
        assertThat(get("/field-config/custom/getExportTemplates/1").get("result")).isEmpty();
    }

    @Test
    void removingAnUnknownTemplateFails() throws IOException {
        // Series 42 was never saved; the failure comes back as code 0 with a failure message.
        JsonNode response = call(HttpMethod.DELETE, "/field-config/custom/removeExportTemplate/1/42", null, USER);

        assertThat(response.get("code").asInt()).isZero();
        assertThat(response.get("message").asText()).isEqualTo("删除该套系失败");
    }

    /**
     * GET as USER with no body.
     */
    private JsonNode get(String path) throws IOException {
        return call(HttpMethod.GET, path, null, USER);
    }
}
