package com.calnelor.purconfig;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The service as started (same context as PurconfigApplicationTest), asked over its routes under
 * /ms/api/v1/purconfig; the auth-quota, auth-block and field-config tests extend it.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ServiceTestBase {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    MockMvc mockMvc;

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** Sends body (JSON, may be null) with the method to the route and reads the answer ("" reads as null). */
    JsonNode call(HttpMethod method, String route, String body) throws Exception {
        var request = MockMvcRequestBuilders.request(method, "/ms/api/v1/purconfig" + route);
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(body);
        }
        String answer = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return answer.isEmpty() ? null : JSON.readTree(answer);
    }

    JsonNode post(String route, String body) throws Exception {
        return call(HttpMethod.POST, route, body);
    }
}
