/*
 * Tests the tenant field config. It adds a plain field and a field with two common codes, then
 * updates the first. It then checks the editable and exportable lists, the generated group code,
 * the codes, cache clearing, the combined custom view and the common field list. A field sent
 * without commonIdFk is answered with code 0.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Tenant field groups and common codes. */
class FieldConfigTest extends AppTestBase {

    @Test
    void fieldGroupsCommonCodesAndTheirUse() throws IOException {
        // The result is the new field's id, which the update below needs.
        long code = post("/field-config/group/addFieldConfigGroup", """
                {"fieldConfigGroupData":{"commonIdFk":1,"extName":"Code","componentType":0,"isView":1,"isSearch":1,"isExport":0,"isEdit":1,"isEnable":1}}""")
                .get("result").asLong();
        // A second field with two common codes, each with operateType "0".
        post("/field-config/group/addFieldConfigGroup", """
                {"fieldConfigGroupData":{"commonIdFk":3,"extName":"Type","componentType":1,"isView":1,"isSearch":0,"isExport":1,"isEdit":0,"isEnable":1},
                 "commonCodes":[{"code":"s","codeValue":"special","operateType":"0"},{"code":"c","codeValue":"common","operateType":"0"}]}""");
        // Keeps commonIdFk 1 but renames the field and sets isExport to 1, so both fields become
        // exportable.
        post("/field-config/group/updateFieldConfigGroup", """
                {"fieldConfigGroupData":{"id":%d,"commonIdFk":1,"extName":"Invoice code","componentType":0,"isView":1,"isSearch":1,"isExport":1,"isEdit":1,"isEnable":1}}"""
                .formatted(code));

        // Only the first field has isEdit 1, so the editable list holds just "Invoice code".
        assertThat(get("/field-config/group/getEnableEditFields").get("result").findValuesAsText("extName")).containsExactly("Invoice code");
        assertThat(get("/field-config/group/getEnableExportFields").get("result").findValuesAsText("extName"))
                .containsExactlyInAnyOrder("Invoice code", "Type");
        // The group code of the "Type" field begins with the tenant id.
        assertThat(post("/field-config/group/getFieldConfigGroup", Map.of("fieldName", "Type")).get("result").get(0)
                .get("groupCode").asText()).isEqualTo("950001_invoice_type");
        // Querying that group code gives back both code values that were added.
        assertThat(post("/field-config/common-code/getCommonCode", Map.of("groupCode", "950001_invoice_type", "isSysCode", 0))
                .get("result").findValuesAsText("codeValue")).containsExactlyInAnyOrder("special", "common");
        assertThat(post("/field-config/group/clearCacheConfigGroup", null).get("code").asInt()).isEqualTo(1);
        // After the cache is cleared, the combined view still lists both fields.
        assertThat(get("/field-config/custom/getConfigGroupAndCommonCode").get("fieldConfigGroups")).hasSize(2);
        // Checked with contains, so other columns may also appear.
        assertThat(post("/field-config/common/getFieldConfigCommon", Map.of("isExt", 1)).get("result").findValuesAsText("columnCamelName"))
                .contains("invoiceCode", "invoiceNo", "invoiceType");
    }

    @Test
    void fieldWithoutCommonFieldIsRefused() throws IOException {
        JsonNode response = post("/field-config/group/addFieldConfigGroup", """
                {"fieldConfigGroupData":{"extName":"x","componentType":0}}""");

        assertThat(response.get("code").asInt()).isZero();
        assertThat(response.get("message").asText()).isEqualTo("参数有误");
    }

    /**
     * A GET as USER with no body.
     */
    private JsonNode get(String path) throws IOException {
        return call(HttpMethod.GET, path, null, USER);
    }
}
