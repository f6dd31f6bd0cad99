package com.calnelor.purconfig.app;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The app as it is started, calling the real purconfig and pim services and the stand-in server
 * (AppStack); requests carry the caller in the sign-in headers. Every job test extends it, so one
 * context serves them all.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class AppJobTest {

    static final long TENANT = 950001L;
    /** In the stand-in data user 950001 works in both companies (orgs 9500101, 9500102), 950002 in the second. */
    static final long USER = 950001L;
    static final long USER2 = 950002L;
    static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    TestRestTemplate rest;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) throws Exception {
        AppStack.start();
        String standin = "http://127.0.0.1:" + AppStack.standinPort;
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-purconfig-service[0].uri",
                () -> "http://127.0.0.1:" + AppStack.servicePort);
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-pim-service[0].uri",
                () -> "http://127.0.0.1:" + AppStack.pimPort);
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-casm-service[0].uri", () -> standin);
        registry.add("openapi.setting.middleUrl", () -> standin + "/middle");
    }

    JsonNode post(String path, Object body) throws IOException {
        return call(HttpMethod.POST, path, body, USER);
    }

    JsonNode call(HttpMethod method, String path, Object body, long user) throws IOException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X-User-Id", String.valueOf(user));
        headers.set("X-Login-Id", "u" + user);
        headers.set("X-User-Name", "App " + user);
        headers.set("X-Tenant-Id", String.valueOf(TENANT));
        headers.set("X-Tenant-Name", "App Test Group");
        headers.set("X-Tenant-Code", "T" + TENANT);
        String json = body instanceof String ? (String) body : MAPPER.writeValueAsString(body);
        String answer = rest.exchange("/api/v1/purconfig" + path, method,
                new HttpEntity<>(body == null ? null : json, headers), String.class).getBody();
        return MAPPER.readTree(answer);
    }
}
