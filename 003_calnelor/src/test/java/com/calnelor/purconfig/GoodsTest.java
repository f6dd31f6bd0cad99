/*
 * Exercises the purchase-goods endpoints for one tenant, 930111, and reads results both from the
 * JSON answers and from pcf_goods_info. Every request body embeds the USER fragment, whose groupId
 * is the tenant, so rows are scoped by it. The import test builds an .xlsx in memory, uploads it
 * with OssUtil and passes the returned key to importGoodsData. It then polls the received-notices
 * endpoint for the failure notice. StandinServer is started once before any test runs, and rows
 * are deleted after each test.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.excel.EasyExcel;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.client.RestTemplate;

/**
 * A tenant's purchase goods (create, list, get by tax short name, update, delete) and their
 * import from an .xlsx in OSS, whose rejected rows go back to the user as an OSS file by message.
 */
@SpringBootTest
@AutoConfigureMockMvc
class GoodsTest {

    private static final String P = "/ms/api/v1/purconfig/goods/";
    private static final long TENANT = 930111L;
    /**
     * The goods' tenant comes from the groupId inside this userInfo object, so the delete test can
     * impersonate another tenant just by rewriting that one field.
     */
    private static final String USER = "\"userInfo\":{\"groupId\":" + TENANT + ",\"sysUserId\":930111,\"sysUserName\":\"周四\",\"orgIds\":[1]}";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private OssUtil ossUtil;

    private final ObjectMapper objectMapper = new ObjectMapper();

    @BeforeAll
    static void standin() throws Exception {
        // Called once for the whole class; sentNotice later reads the notices this server has
        // received.
        StandinServer.ensureStarted();
    }

    @AfterEach
    void removeRows() {
        // Only this tenant's goods are removed; the OSS upload and working folders of the import
        // test are removed inside that test by LocalCopies.
        jdbcTemplate.update("DELETE FROM pcf_goods_info WHERE group_id = ?", TENANT);
    }

    @Test
    void goodsAreCreatedListedUpdatedAndDeleted() throws Exception {
        assertThat(call("createGoodsInfo", goods("钢材", "黑色金属", "一般")).at("/code").asInt()).isEqualTo(1);
        assertThat(call("createGoodsInfo", goods("螺纹钢", "黑色金属", "一般")).at("/code").asInt()).isEqualTo(1);
        // same name again / a tax short name already bound to another business type
        assertThat(call("createGoodsInfo", goods("钢材", "黑色金属", "一般")).at("/code").asInt()).isEqualTo(50003);
        // 黑色金属 was bound to 一般 by the first create, so pairing it with 简易 is refused with 50002,
        // while a repeated name gets 50003.
        assertThat(call("createGoodsInfo", goods("铜线", "黑色金属", "简易")).at("/code").asInt()).isEqualTo(50002);

        // The name filter matches on part of the name: 螺纹 finds 螺纹钢 but not 钢材, so total is 1.
        JsonNode list = call("listGoodsInfo", "{" + USER + ",\"goodsName\":\"螺纹\"}");
        assertThat(list.at("/total").asInt()).isEqualTo(1);
        long id = list.at("/result/0/id").asLong();
        assertThat(call("getGoodsInfo", "{\"purchaserGroupId\":" + TENANT + ",\"goodsTaxShort\":\"黑色金属\"}").at("/result").size()).isEqualTo(1);

        assertThat(call("updateGoodsInfo", "{" + USER + ",\"goodsId\":" + id + ",\"goodsName\":\"螺纹钢HRB400\",\"goodsTaxShort\":\"黑色金属\",\"taxBusinessType\":\"一般\"}")
                .at("/code").asInt()).isEqualTo(1);
        assertThat(call("listGoodsInfo", "{" + USER + ",\"goodsName\":\"HRB400\"}").at("/total").asInt()).isEqualTo(1);

        // another tenant's delete leaves the goods in place
        call("deleteGoodsInfo", "{" + USER.replace("\"groupId\":" + TENANT, "\"groupId\":1001") + ",\"goodsIds\":[" + id + "]}");
        // With groupId 1001 in place of 930111 the delete touches nothing, so both goods are still
        // listed.
        assertThat(call("listGoodsInfo", "{" + USER + "}").at("/total").asInt()).isEqualTo(2);
        assertThat(call("deleteGoodsInfo", "{" + USER + ",\"goodsIds\":[" + id + "]}").at("/code").asInt()).isEqualTo(1);
        assertThat(call("listGoodsInfo", "{" + USER + "}").at("/total").asInt()).isEqualTo(1);
    }

    @Test
    void listedRowsShowTheirGroupAndStoredUpdateTime() throws Exception {
        call("createGoodsInfo", goods("钢材", "黑色金属", "一般"));
        call("createGoodsInfo", goods("铝板", "有色金属", "一般"));
        JsonNode rows = call("listGoodsInfo", "{" + USER + "}").at("/result");
        assertThat(rows.size()).isEqualTo(2);
        for (JsonNode row : rows) {
            assertThat(row.at("/groupId").asLong()).isEqualTo(TENANT);
            // updateTime comes back as epoch milliseconds and must match the stored column
            // exactly, read here as a Timestamp.
            assertThat(row.at("/updateTime").asLong()).isEqualTo(jdbcTemplate.queryForObject(
                    "SELECT update_time FROM pcf_goods_info WHERE id = ?", Timestamp.class, row.at("/id").asLong()).getTime());
        }
    }

    @Test
    void importAddsTheValidRowsAndSendsTheRejectedOnes() throws Exception {
        call("createGoodsInfo", goods("钢材", "黑色金属", "一般"));
        // Only 铝板 and 铜管 should be added. 锌锭 pairs 有色金属 with a second business type, 钢材 repeats an
        // existing name, and the last row has no tax short name: the same cases the create test
        // refuses.
        List<List<Object>> rows = Stream.of(
                Arrays.<Object>asList("铝板", "有色金属", "一般"),
                Arrays.<Object>asList("铜管", "有色金属", "一般"),
                Arrays.<Object>asList("锌锭", "有色金属", "简易"),
                Arrays.<Object>asList("钢材", "黑色金属", "一般"),
                Arrays.<Object>asList("空税编", null, "一般")).collect(Collectors.toList());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // EasyExcel takes the head as one list per column, so each title is wrapped in its own
        // single-element list, giving one header row of three columns.
        EasyExcel.write(out).head(Stream.of("商品名称", "税编简称", "业务类型").map(Collections::singletonList).collect(Collectors.toList()))
                .sheet().doWrite(rows);
        String key = ossUtil.uploadFileByInputStream("goods.xlsx", new ByteArrayInputStream(out.toByteArray()), Module.PURCHASER, true);

        JsonNode answer = call("importGoodsData", "{" + USER + ",\"ossKey\":\"" + key + "\"}");
        assertThat(answer.at("/code").asInt()).isEqualTo(1);
        // totalCount counts every data row: 5 = 2 added + 3 rejected.
        assertThat(answer.at("/result/totalCount").asInt()).isEqualTo(5);
        assertThat(answer.at("/result/successCount").asInt()).isEqualTo(2);
        assertThat(answer.at("/result/failCount").asInt()).isEqualTo(3);
        assertThat(jdbcTemplate.queryForList("SELECT goods_name FROM pcf_goods_info WHERE group_id = ? ORDER BY goods_name", String.class, TENANT))
                .containsExactlyInAnyOrder("钢材", "铝板", "铜管");
        // The rejected rows are expected to reach the tenant as a notice with this title.
        assertThat(sentNotice("采购商品导入失败清单")).isTrue();

        // the shipped template holds no rows
        String template = call("downloadGoodsTemplate", "").at("/result/0/key").asText();
        assertThat(call("importGoodsData", "{" + USER + ",\"ossKey\":\"" + template + "\"}").at("/message").asText())
                .isEqualTo("文件为空或导入条数超限最大支持1000条!");
        // Removes the working folders that the two imports left under the keys of the uploaded
        // file and of the template.
        InvoiceFilterTest.LocalCopies.remove(key, template);
    }

    private boolean sentNotice(String title) throws InterruptedException {
        RestTemplate rest = new RestTemplate();
        // Up to 60 tries 500 ms apart, about 30 seconds, so a notice that arrives after
        // importGoodsData has answered is still found.
        for (int i = 0; i < 60; i++) {
            for (JsonNode notice : rest.getForObject("http://127.0.0.1:18090/standin/received", JsonNode.class).path("notices")) {
                // Both the tenant and the title must match, so notices sent for other tests or
                // tenants are ignored.
                if (notice.path("groupId").asLong() == TENANT && title.equals(notice.path("messageTitle").asText())) {
                    return true;
                }
            }
            Thread.sleep(500);
        }
        return false;
    }

    private String goods(String name, String taxShort, String businessType) {
        return "{" + USER + ",\"goodsName\":\"" + name + "\",\"goodsTaxShort\":\"" + taxShort + "\",\"taxBusinessType\":\"" + businessType + "\"}";
    }

    private JsonNode call(String path, String body) throws Exception {
        // The body is decoded as UTF-8 explicitly so the Chinese names and messages compare as
        // written.
        return objectMapper.readTree(mockMvc.perform(post(P + path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
