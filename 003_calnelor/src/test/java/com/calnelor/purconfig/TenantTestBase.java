package com.calnelor.purconfig;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The service as started (same context as PurconfigApplicationTest), asked over its routes for the
 * stand-in tenant 910001 (group org 9100100; companies 9100001 and 9100002 under orgs 9100101 and
 * 9100102). Every row the tenant got is removed after each test.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class TenantTestBase {

    static final long TENANT = 910001L;
    static final String TAX_1 = "91110000MA9J100001";
    static final String TAX_2 = "91120000MA9J100002";
    static final String USER = "\"userInfo\":{\"groupId\":910001,\"sysUserId\":910101,\"sysUserName\":\"赵一\","
            + "\"orgIds\":[9100100,9100101,9100102]}";

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    MockMvc mockMvc;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @BeforeAll
    static void standin() throws Exception {
        StandinServer.ensureStarted();
    }

    @AfterEach
    void removeTenantRows() {
        for (String table : new String[]{"pcf_config_item", "pcf_config_group", "pcf_rule", "pcf_rule_group"}) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE group_id = ?", TENANT);
        }
    }

    /** POSTs body to the route under /ms/api/v1/purconfig and reads the JSON answer. */
    JsonNode post(String route, String body) throws Exception {
        return read(mockMvc.perform(MockMvcRequestBuilders.post("/ms/api/v1/purconfig" + route).contentType(MediaType.APPLICATION_JSON)
                .content(body)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    static JsonNode read(String json) throws Exception {
        return JSON.readTree(json);
    }

    /** A JSON text as a JSON string literal (for configContent and ruleContent). */
    static String quoted(String json) throws Exception {
        return JSON.writeValueAsString(json);
    }

    /** An AUTH_CONFIG group request; target is effectRanges (create) or configGroupId (update). */
    static String group(String name, String target, String items) {
        return "{\"configGroupName\":\"" + name + "\",\"configGroupCode\":\"AUTH_CONFIG\"," + target
                + ",\"configItems\":[" + items + "]," + USER + "}";
    }

    /** An AUTH_CONDITION item whose DEFAULT business type warns warnDay days ahead. */
    static String authCondition(String warnDay) throws Exception {
        return "{\"configItemCode\":\"AUTH_CONDITION\",\"configContent\":" + quoted("{\"allAuthConditionList\":["
                + "{\"businessType\":\"DEFAULT\",\"authConditionList\":[{\"condition\":\"C01\",\"checkedFlag\":\"YES\"}],"
                + "\"warnDay\":\"" + warnDay + "\"}]}") + "}";
    }
}
