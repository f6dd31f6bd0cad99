/*
 * Writes two column layouts for the tenant straight into purconfig.pcf_custom_column.
 * getCustomColumn must then return each module's stored columnContent unchanged. A request without
 * moduleNo gets a message in place of a result.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Custom column: the tenant's column layout of each module. */
class CustomColumnTest extends AppTestBase {

    @Test
    void columnLayoutPerModule() throws Exception {
        // purchaser_group_id 950001 equals TENANT, so both rows belong to the calling tenant, one
        // per module.
        AppStack.sql("INSERT INTO purconfig.pcf_custom_column (id, purchaser_group_id, module_no, column_content) VALUES "
                + "(9500001, 950001, 'invoice', '[\"invoiceNo\",\"amount\"]'), (9500002, 950001, 'auth', '[\"taxPeriod\"]')");

        JsonNode invoice = post("/customColumn/getCustomColumn", Map.of("moduleNo", "invoice")).get("result");
        JsonNode auth = post("/customColumn/getCustomColumn", Map.of("moduleNo", "auth")).get("result");

        // columnContent comes back as the raw JSON text and is compared as a string.
        assertThat(invoice.get("columnContent").asText()).isEqualTo("[\"invoiceNo\",\"amount\"]");
        assertThat(auth.get("columnContent").asText()).isEqualTo("[\"taxPeriod\"]");
    }

    @Test
    void moduleIsRequired() throws IOException {
        assertThat(post("/customColumn/getCustomColumn", "{}").get("message").asText()).isEqualTo("模块编号参数为空");
    }
}
