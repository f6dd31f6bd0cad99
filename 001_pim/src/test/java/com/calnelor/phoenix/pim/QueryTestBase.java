package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.jdbc.SqlConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The query tests: four invoices of tenant 1150000 (orgs 1150101 and 1150102, one of them
 * deleted) with their items, history, images, compliance, messages, dictionaries and downloads
 * (query-data/invoices.sql), asked for over the service's routes as its callers post them.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
@Sql(scripts = {"/query-data/clean.sql", "/query-data/invoices.sql"}, config = @SqlConfig(encoding = "UTF-8"))
@Sql(scripts = "/query-data/clean.sql", executionPhase = Sql.ExecutionPhase.AFTER_TEST_METHOD)
abstract class QueryTestBase {

    static final String ORGS = "\"orgIds\":[1150101,1150102]";

    static final String USER = "\"userInfo\":{\"groupId\":1150000,\"sysUserId\":1150901,\"sysUserName\":\"张三\",\"orgIds\":[1150101,1150102]}";

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private WebApplicationContext context;

    private MockMvc mvc;

    @BeforeEach
    void setUpMvc() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    /**
     * Posts the body to /ms/api/v1/pim/{path} and gives the answer, checking its code.
     */
    JsonNode post(String path, String body, int code) throws Exception {
        String answer = mvc.perform(MockMvcRequestBuilders.post("/ms/api/v1/pim/" + path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JsonNode node = JSON.readTree(answer);
        assertEquals(code, node.path("code").asInt(), answer);
        return node;
    }

    /**
     * The values of one field of the answer's result rows, joined by ','.
     */
    static String column(JsonNode answer, String field) {
        StringBuilder values = new StringBuilder();
        answer.path("result").forEach(row -> values.append(values.length() == 0 ? "" : ",").append(row.path(field).asText()));
        return values.toString();
    }
}
