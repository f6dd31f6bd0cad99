/*
 * Loads the whole service context with MockMvc and posts to the config-item API with only a
 * groupId. It checks that the missing item code comes back as HTTP 200 with the service's own
 * error code and message in the JSON body, not as an HTTP error.
 */
package com.calnelor.purconfig;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the service's whole context against MariaDB (database purconfig, created from db/schema.sql
 * when absent) and asks the config-item API the way other services do.
 */
@SpringBootTest
@AutoConfigureMockMvc
class PurconfigApplicationTest {

    private static final long TENANT = 970001L;

    @Autowired
    private MockMvc mockMvc;

    @Test
    void getConfigItemWithoutItemCodeAnswersTheServiceError() throws Exception {
        // The error comes back inside a 200 response, so callers have to read code and message in
        // the body.
        mockMvc.perform(post("/ms/api/v1/purconfig/config-item/getConfigItem")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"groupId\":" + TENANT + "}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(91003))
                .andExpect(jsonPath("$.message").value("配置项代码不能为空"));
    }
}
