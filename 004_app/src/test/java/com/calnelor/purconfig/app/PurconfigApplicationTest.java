package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.StreamUtils;

/**
 * Starts the app with phoenix-purconfig-service resolved to a small in-test HTTP server, so a
 * request travels controller → service → Feign client and back.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PurconfigApplicationTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final List<String> LIST_BODIES = new CopyOnWriteArrayList<>();
    private static HttpServer purconfigService;

    @Autowired
    private TestRestTemplate rest;

    @DynamicPropertySource
    static void purconfigService(DynamicPropertyRegistry registry) throws IOException {
        purconfigService = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        purconfigService.createContext("/ms/api/v1/purconfig/ucenter/orgIds/7",
                exchange -> reply(exchange, "{\"code\":1,\"message\":\"成功\",\"result\":[11,12]}"));
        purconfigService.createContext("/ms/api/v1/purconfig/auth-block/listAuthBlock", exchange -> {
            LIST_BODIES.add(StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
            reply(exchange, "{\"code\":1,\"message\":\"成功\",\"result\":[{\"id\":5,\"companyId\":9}]}");
        });
        purconfigService.start();
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-purconfig-service[0].uri",
                () -> "http://127.0.0.1:" + purconfigService.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        purconfigService.stop(0);
    }

    @BeforeEach
    void clear() {
        LIST_BODIES.clear();
    }

    @Test
    void listAuthBlockSendsCallerTenantOrgsAndZeroBasedPage() throws IOException {
        JsonNode response = listAuthBlock("{\"status\":1,\"pageIndex\":2,\"pageSize\":0}");

        assertThat(response.get("code").asInt()).isEqualTo(1);
        assertThat(response.get("result").get(0).get("id").asLong()).isEqualTo(5L);
        JsonNode sent = MAPPER.readTree(LIST_BODIES.get(0));
        assertThat(sent.get("tenantId").asLong()).isEqualTo(3L);
        assertThat(sent.get("pageIndex").asInt()).isEqualTo(1);
        assertThat(sent.get("pageSize").asInt()).isEqualTo(20);
        assertThat(sent.get("orgIds").toString()).isEqualTo("[11,12]");
    }

    @Test
    void listAuthBlockRejectsStatusOtherThanOneOrTwoWithoutRemoteCall() throws IOException {
        JsonNode response = listAuthBlock("{\"status\":3,\"pageIndex\":1,\"pageSize\":10}");

        assertThat(response.get("code").asInt()).isEqualTo(10001);
        assertThat(LIST_BODIES).isEmpty();
    }

    private JsonNode listAuthBlock(String body) throws IOException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X-User-Id", "7");
        headers.set("X-Login-Id", "u7");
        headers.set("X-Tenant-Id", "3");
        String json = rest.postForObject("/api/v1/purconfig/auth-block/listAuthBlock", new HttpEntity<>(body, headers), String.class);
        return MAPPER.readTree(json);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
