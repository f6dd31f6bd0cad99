/*
 * Tests the custom-column lookup through MockMvc, with rows written straight into
 * pcf_custom_column for two tenant ids and removed after each test. A request names a purchaser
 * group id and a module number. The tests check that the answer is the row matching both, that a
 * missing module number is refused, and that an unknown module gives success with an empty result.
 */
package com.calnelor.purconfig;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * A tenant's custom columns of a module, POST /customColumn/getCustomColumn.
 */
@SpringBootTest
@AutoConfigureMockMvc
class CustomColumnTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @AfterEach
    void removeRows() {
        // Deletes by purchaser group, which removes all three inserted rows, including the GOODS
        // one.
        jdbcTemplate.update("DELETE FROM pcf_custom_column WHERE purchaser_group_id IN (940101, 940102)");
    }

    private ResultActions ask(String body) throws Exception {
        return mockMvc.perform(post("/ms/api/v1/purconfig/customColumn/getCustomColumn")
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void answersEachTenantsColumnsOfTheModule() throws Exception {
        // Tenant 940101 has rows in two modules, so the first ask shows moduleNo picks the INVOICE
        // row (id 940101) over GOODS. The second ask, for 940102, shows the group id also narrows
        // the match.
        jdbcTemplate.update("INSERT INTO pcf_custom_column (id, purchaser_group_id, module_no, column_content) VALUES"
                + " (940101, 940101, 'INVOICE', '[\"invoiceNo\"]'), (940102, 940102, 'INVOICE', '[\"sellerName\"]'),"
                + " (940103, 940101, 'GOODS', '[\"goodsName\"]')");

        ask("{\"purchaserGroupId\":940101,\"moduleNo\":\"INVOICE\"}")
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result.id").value(940101))
                .andExpect(jsonPath("$.result.columnContent").value("[\"invoiceNo\"]"));
        ask("{\"purchaserGroupId\":940102,\"moduleNo\":\"INVOICE\"}")
                .andExpect(jsonPath("$.result.columnContent").value("[\"sellerName\"]"));
    }

    @Test
    void missingModuleIsRefusedAndUnknownModuleGivesAnEmptyModel() throws Exception {
        // Without moduleNo the call is refused with code 10002 and its own message, not an empty
        // result.
        ask("{\"purchaserGroupId\":940101}")
                .andExpect(jsonPath("$.code").value(10002))
                .andExpect(jsonPath("$.message").value("模块编号参数为空"));
        // An unknown module still returns code 1, but the result carries no id.
        ask("{\"purchaserGroupId\":940101,\"moduleNo\":\"NONE\"}")
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result.id").doesNotExist());
    }
}
