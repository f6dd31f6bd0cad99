/*
 * Exercises the simple-collection routes end to end through MockMvc, with every request body
 * carrying the USER fragment and every row traced by USER_ID. The first test adds four ratios,
 * checks that duplicate, out-of-range and foreign-company adds are refused, then lists the two
 * tabs, updates and batch-deletes under both a full and a narrowed org set. The second test builds
 * a three-row workbook in memory, uploads it through OssUtil, imports it by its key and checks
 * that only one row survives. Rows of USER_ID are deleted before and after each test, so the
 * counts asserted hold only this class's rows.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import com.alibaba.excel.EasyExcel;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Transfer-out ratios of a tenant's companies (stand-in tenant 1001, companies 5001/5002; 5003
 * belongs to tenant 2002): add, list by page status, update, batch delete, import from .xlsx.
 */
@SpringBootTest
@AutoConfigureMockMvc
class SimpleCollectionTest {

    /**
     * Route prefix with a trailing slash; each call appends the rest, e.g. P + "record/" + id.
     */
    private static final String P = "/ms/api/v1/purconfig/simple-collection/";
    /**
     * Matches sysUserId inside USER, so the cleanup and the import check find exactly the rows
     * these requests created.
     */
    private static final long USER_ID = 930201L;
    /**
     * A bare JSON member, without braces, spliced into each body. Per the comment at the update
     * check, org 100101 alone does not cover company 5002.
     */
    private static final String USER = "\"userInfo\":{\"groupId\":1001,\"sysUserId\":" + USER_ID + ",\"sysUserName\":\"吴五\",\"orgIds\":[100101,100102]}";
    // periods and a ratio nobody else uses, so the lists hold only this test's rows
    private static final String NEXT = "2093";
    /**
     * Before the current year, so its row appears only on tab 2.
     */
    private static final String PAST = "1993";
    /**
     * list() filters on this ratio, so the totals count only rows added here with RATIO; the
     * refused 0.04 add never enters.
     */
    private static final String RATIO = "0.093";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Uploads the generated workbook; the key it returns is sent as ossUrl.
     */
    @Autowired
    private OssUtil ossUtil;

    /**
     * Reads every answer body, including the template route's, into a tree for at() lookups.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Runs once before any test, so the server StandinServer manages is listening before the first
     * request reaches the service.
     */
    @BeforeAll
    static void standin() throws Exception {
        StandinServer.ensureStarted();
    }

    /**
     * Running before each test clears leftovers of an aborted run; running after keeps later
     * classes from seeing these rows. Deleting by creator covers rows from both record and import.
     */
    @BeforeEach
    @AfterEach
    void removeRows() {
        jdbcTemplate.update("DELETE FROM pcf_simple_collection WHERE create_user_id = ?", USER_ID);
    }

    @Test
    void ratiosAreAddedListedByPageUpdatedAndDeleted() throws Exception {
        // Four adds: 5001 and 5002 in 2093, 5001 in 2094, 5002 in 1993. Three fall on tab 1 and
        // one on tab 2, which fixes the totals below.
        for (String[] r : new String[][]{{"5001", NEXT}, {"5002", NEXT}, {"5001", "2094"}, {"5002", PAST}}) {
            assertThat(call(post(P + "record"), record(Long.parseLong(r[0]), RATIO, r[1])).at("/code").asInt()).isEqualTo(1);
        }
        // Same company and period as an existing row but another ratio is refused, so the
        // duplicate check keys on company and period, not ratio.
        assertThat(call(post(P + "record"), record(5001, "0.04", NEXT)).at("/message").asText()).isEqualTo("已存在相同公司相同时间配置");
        // 5001 in NEXT already exists, yet the answer is 10001 rather than the duplicate message,
        // so the ratio range is checked first.
        assertThat(call(post(P + "record"), record(5001, "1.5", NEXT)).at("/code").asInt()).isEqualTo(10001);
        assertThat(call(post(P + "record"), record(5003, "0.03", NEXT)).at("/message").asText()).isEqualTo("获取的公司信息为空");

        // NEW tab: this year and later; the other tab: earlier years; page 2 of 2 rows holds the third row
        JsonNode current = call(post(P + "list/1"), list(1, 2));
        // Three tab-1 rows: 5001/2093, 5002/2093, 5001/2094.
        assertThat(current.at("/total").asInt()).isEqualTo(3);
        // pageIndex starts at 1: with 3 rows and 2 per page, page 2 holds 3 - 2 = 1 row.
        assertThat(call(post(P + "list/1"), list(2, 2)).at("/result").size()).isEqualTo(1);
        JsonNode past = call(post(P + "list/2"), list(1, 20));
        assertThat(past.at("/total").asInt()).isEqualTo(1);
        assertThat(past.at("/result/0/period").asText()).isEqualTo(PAST);

        // The only tab-2 row, company 5002 in 1993, is the target of the org checks.
        long id = past.at("/result/0/id").asLong();
        // the past row is company 5002's: a user holding only 5001's org may neither change nor delete it
        String other = USER.replace("[100101,100102]", "[100101]");
        assertThat(call(put(P + "record/" + id), "{" + other + ",\"ratio\":\"0.07\"}").at("/code").asInt()).isEqualTo(50001);
        // Its answer is not checked; the successful update and ratio read below show the row
        // outlived this delete.
        call(request(HttpMethod.DELETE, P + "record/delete/batch"), "{" + other + ",\"ids\":[" + id + "]}");
        assertThat(call(put(P + "record/" + id), "{" + USER + ",\"ratio\":\"0.06\",\"sysUserId\":930201,\"sysUserName\":\"吴五\"}").at("/code").asInt()).isEqualTo(1);
        // The stored ratio reads back with six decimal places, so 0.06 becomes 0.060000.
        assertThat(jdbcTemplate.queryForObject("SELECT ratio FROM pcf_simple_collection WHERE id = ?", String.class, id)).isEqualTo("0.060000");

        // The two rows on page 1 of tab 1, joined with a comma to form the JSON id array.
        String ids = current.at("/result/0/id").asText() + "," + current.at("/result/1/id").asText();
        assertThat(call(request(HttpMethod.DELETE, P + "record/delete/batch"), "{" + USER + ",\"ids\":[" + ids + "]}").at("/code").asInt()).isEqualTo(1);
        // 3 tab-1 rows minus the 2 deleted leaves 1.
        assertThat(call(post(P + "list/1"), list(1, 20)).at("/total").asInt()).isEqualTo(1);
    }

    @Test
    void importKeepsTheRowsOfTheUsersCompaniesWithAValidRatio() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // EasyExcel takes the head as one list per column, hence each title wrapped by
        // singletonList. Row 1 is valid, row 2 has ratio 1.5, row 3 carries the tax number
        // UcenterTest resolves to company 5003.
        EasyExcel.write(out).head(Stream.of("公司税号", "转出比例", "生效年份").map(Collections::singletonList).collect(Collectors.toList()))
                .sheet().doWrite(Arrays.asList(
                        Arrays.asList("91310000MA1K000001", "0.03", NEXT),
                        Arrays.asList("91320500MA1K000002", "1.5", NEXT),
                        Arrays.asList("91440100MA5K000003", "0.03", NEXT)));
        String key = ossUtil.uploadFileByInputStream("simple.xlsx", new ByteArrayInputStream(out.toByteArray()), Module.PURCHASER, true);

        // The import answers with this message even though two of its three rows are rejected.
        assertThat(call(post(P + "import"), "{" + USER + ",\"ossUrl\":\"" + key + "\"}").at("/message").asText())
                .isEqualTo("文件导入成功，失败的信息请通过小铃铛查看");
        // containsExactly proves both the one kept tax number and that no other row of USER_ID was
        // written.
        assertThat(jdbcTemplate.queryForList("SELECT tax_no FROM pcf_simple_collection WHERE create_user_id = ?", String.class, USER_ID))
                .containsExactly("91310000MA1K000001");

        // The same key with .csv appended is refused with the address-or-format message.
        assertThat(call(post(P + "import"), "{" + USER + ",\"ossUrl\":\"" + key + ".csv\"}").at("/message").asText())
                .isEqualTo("上传文件地址为空或文件格式不正确");
        assertThat(objectMapper.readTree(mockMvc.perform(get(P + "import/template")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8))
                .at("/result/0/key").asText()).isEqualTo("template/import/simpleCollectionImportTemplate.xlsx");
        InvoiceFilterTest.LocalCopies.remove(key);
    }

    /**
     * Paging body for the list routes, filtered on RATIO; pageIndex is 1-based.
     */
    private String list(int pageIndex, int rows) {
        return "{" + USER + ",\"ratio\":\"" + RATIO + "\",\"pageIndex\":" + pageIndex + ",\"pageRowCount\":" + rows + "}";
    }

    private String record(long companyId, String ratio, String period) {
        return "{" + USER + ",\"companyId\":" + companyId + ",\"ratio\":\"" + ratio + "\",\"period\":\"" + period + "\"}";
    }

    /**
     * Sets the JSON content type on any builder, so the same helper serves POST, PUT and DELETE;
     * the answer is read as UTF-8 so the Chinese messages compare equal.
     */
    private JsonNode call(MockHttpServletRequestBuilder request, String body) throws Exception {
        return objectMapper.readTree(mockMvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
