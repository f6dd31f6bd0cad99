package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Function switch: the options of an open function of the tenant; a closed one has none. */
class FunctionSwitchTest extends AppTestBase {

    @Test
    void openAndClosedFunctions() throws Exception {
        // The service keeps an answer a day per code and tenant, so each run asks for new codes.
        String export = "EXPORT_" + System.currentTimeMillis();
        String audit = "AUDIT_" + System.currentTimeMillis();
        AppStack.sql("INSERT INTO purconfig.t_tenant_function_config (id, tenant_id, function_code, is_open, options) VALUES "
                + "(9500001, 950001, ?, 1, '{\"limit\":500}'), (9500002, 950001, ?, 0, '{\"limit\":9}')", export, audit);

        assertThat(post("/function-point/options", Map.of("functionCode", export)).get("result").asText()).isEqualTo("{\"limit\":500}");
        assertThat(post("/function-point/options", Map.of("functionCode", audit)).get("message").asText())
                .isEqualTo("暂无功能点配置信息,请先配置或开启");
    }

    @Test
    void functionCodeIsRequired() throws IOException {
        assertThat(post("/function-point/options", "{}").get("code").asInt()).isEqualTo(91008);
    }
}
