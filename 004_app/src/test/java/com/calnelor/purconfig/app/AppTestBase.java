/*
 * Shared base for the app's Spring Boot integration tests, which run on a random port. It starts
 * the backing services through AppStack and points service discovery and the middle URL at their
 * local ports before the context is built. call sends JSON through TestRestTemplate with the
 * caller's identity in X- headers and parses the answer into a tree; post is call as USER. upload
 * and uploadedExcel send multipart files, and uploadedExcel first builds a one-sheet workbook.
 * AppStack.cleanUp runs after every test, because all subclasses share one context and its data.
 */
package com.calnelor.purconfig.app;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The app as it is started, calling the real purconfig and pim services and the stand-in server
 * (AppStack); requests carry the caller in the sign-in headers. Every test extends it, so one
 * context serves them all.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class AppTestBase {

    /**
     * Sent as X-Tenant-Id and folded into X-Tenant-Code, so the code header reads "T950001".
     */
    static final long TENANT = 950001L;
    /** In the stand-in data user 950001 works in both companies (orgs 9500101, 9500102), 950002 in the second. */
    static final long USER = 950001L;
    /**
     * Passed to call wherever a test must act as the second user, whose org set is smaller.
     */
    static final long USER2 = 950002L;
    /**
     * One mapper both serializes request bodies and parses every answer.
     */
    static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    TestRestTemplate rest;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) throws Exception {
        // Must run before the registrations: standin is built eagerly from standinPort, and the
        // suppliers read the other ports when Spring resolves them.
        AppStack.start();
        String standin = "http://127.0.0.1:" + AppStack.standinPort;
        // Simple discovery entries give each service name one fixed URI, so calls by service name
        // reach the local ports.
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-purconfig-service[0].uri",
                () -> "http://127.0.0.1:" + AppStack.servicePort);
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-pim-service[0].uri",
                () -> "http://127.0.0.1:" + AppStack.pimPort);
        // The casm service and the middle URL both go to the standin port, the middle URL under
        // the /middle prefix.
        registry.add("spring.cloud.discovery.client.simple.instances.phoenix-casm-service[0].uri", () -> standin);
        registry.add("openapi.setting.middleUrl", () -> standin + "/middle");
    }

    @AfterEach
    void removeRows() throws Exception {
        // Runs after every test method so that rows one test writes are not seen by the next test
        // in the shared context.
        AppStack.cleanUp();
    }

    JsonNode post(String path, Object body) throws IOException {
        return call(HttpMethod.POST, path, body, USER);
    }

    /**
     * Every request path is prefixed with /api/v1/purconfig, so tests pass only the part after it.
     */
    JsonNode call(HttpMethod method, String path, Object body, long user) throws IOException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X-User-Id", String.valueOf(user));
        headers.set("X-Login-Id", "u" + user);
        headers.set("X-User-Name", "App " + user);
        headers.set("X-Tenant-Id", String.valueOf(TENANT));
        headers.set("X-Tenant-Name", "App Test Group");
        headers.set("X-Tenant-Code", "T" + TENANT);
        // A String body is sent as-is so tests can pass raw JSON. Anything else, including a bare
        // number, goes through Jackson, so post(path, 1) sends the text 1.
        String json = body instanceof String ? (String) body : MAPPER.writeValueAsString(body);
        String answer = rest.exchange("/api/v1/purconfig" + path, method,
                new HttpEntity<>(body == null ? null : json, headers), String.class).getBody();
        return MAPPER.readTree(answer);
    }

    /** Uploads files through the app's picture upload; the answer names them with their URLs. */
    JsonNode upload(Map<String, byte[]> files) throws IOException {
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        // Every file goes under the part name "file". The anonymous subclass supplies the map key
        // as the filename, which a plain ByteArrayResource would not report.
        files.forEach((name, bytes) -> parts.add("file", new ByteArrayResource(bytes) {
            @Override
            public String getFilename() {
                return name;
            }
        }));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // Only the user and tenant ids are sent here, not the name, login and code headers that
        // call adds.
        headers.set("X-User-Id", String.valueOf(USER));
        headers.set("X-Tenant-Id", String.valueOf(TENANT));
        return MAPPER.readTree(rest.postForObject("/api/v1/purconfig/global/common/picture",
                new HttpEntity<>(parts, headers), String.class));
    }

    /** An Excel file uploaded to OSS, as the import requests name it: {fileDirectory, uploadFileName}. */
    Map<String, String> uploadedExcel(String... rows) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i);
                // A limit of -1 keeps trailing empty strings, so "a," yields two cells, the second
                // one empty. Every cell is written as text.
                String[] cells = rows[i].split(",", -1);
                for (int j = 0; j < cells.length; j++) {
                    row.createCell(j).setCellValue(cells[j]);
                }
            }
            workbook.write(out);
        }
        // Only the first entry of the upload answer is read, which fits the single file sent.
        String url = upload(Map.of("import.xlsx", out.toByteArray())).get("result").get(0).get("fileUrl").asText();
        // The +1 drops the slash before "purchaser". For example, ".../purchaser/x/y/import.xlsx"
        // gives the key "purchaser/x/y/import.xlsx".
        String key = url.substring(url.indexOf("/purchaser/") + 1);
        // The directory keeps its trailing slash: the example key gives "purchaser/x/y/".
        return Map.of("fileDirectory", key.substring(0, key.lastIndexOf('/') + 1), "uploadFileName", "import.xlsx");
    }
}
