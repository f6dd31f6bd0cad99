/*
 * Drives the function-point options endpoint through MockMvc and checks each answer against rows
 * put straight into t_tenant_function_config. The first test shows that options are served from
 * Redis under the key function code, underscore, tenant id. Changing the database row leaves the
 * answer unchanged until that key is deleted. removeRowsAndCache clears both the rows and those
 * keys after every test, so no run reads options cached by an earlier one.
 */
package com.calnelor.purconfig;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.calnelor.phoenix.cache.util.RedisUtil;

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
 * A tenant's options of a function point, POST /function-point/options, kept in Redis a day.
 */
@SpringBootTest
@AutoConfigureMockMvc
class FunctionPointTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RedisUtil redisUtil;

    @AfterEach
    void removeRowsAndCache() {
        // The Redis keys have to go along with the rows: a key left behind would answer the next
        // run with options whose row no longer exists.
        jdbcTemplate.update("DELETE FROM t_tenant_function_config WHERE tenant_id IN (940201, 940202)");
        redisUtil.del("AUDIT_940201");
        redisUtil.del("AUDIT_940202");
    }

    private ResultActions ask(String body) throws Exception {
        return mockMvc.perform(post("/ms/api/v1/purconfig/function-point/options")
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void answersEachTenantsOpenOptionsAndKeepsThemCached() throws Exception {
        // Tenant 940201 has AUDIT open with level 2; tenant 940202 has it closed (is_open 0), so
        // only the first should return its options.
        jdbcTemplate.update("INSERT INTO t_tenant_function_config (id, tenant_id, function_code, is_open, options) VALUES"
                + " (940201, 940201, 'AUDIT', 1, '{\"level\":2}'), (940202, 940202, 'AUDIT', 0, '{\"level\":1}')");

        ask("{\"functionCode\":\"AUDIT\",\"tenantId\":940201}")
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result").value("{\"level\":2}"));
        // A closed config answers code 0 with the message instead of its stored options.
        ask("{\"functionCode\":\"AUDIT\",\"tenantId\":940202}")
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.message").value("暂无功能点配置信息,请先配置或开启"));

        // the answer comes from Redis until the key is gone
        jdbcTemplate.update("UPDATE t_tenant_function_config SET options = '{\"level\":3}' WHERE id = 940201");
        // Level 3 is already in the database, but level 2 still comes back because the first
        // request cached it under AUDIT_940201.
        ask("{\"functionCode\":\"AUDIT\",\"tenantId\":940201}").andExpect(jsonPath("$.result").value("{\"level\":2}"));
        redisUtil.del("AUDIT_940201");
        ask("{\"functionCode\":\"AUDIT\",\"tenantId\":940201}").andExpect(jsonPath("$.result").value("{\"level\":3}"));
    }

    @Test
    void missingFunctionCodeOrTenantIsRefused() throws Exception {
        ask("{\"tenantId\":940201}").andExpect(jsonPath("$.code").value(91008));
        // A tenantId of 0 is refused like an absent one, with its own code.
        ask("{\"functionCode\":\"AUDIT\",\"tenantId\":0}").andExpect(jsonPath("$.code").value(91007));
    }
}
