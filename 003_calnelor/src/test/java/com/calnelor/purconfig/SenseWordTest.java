/*
 * Tests tenant 930301's sensitive words through the sense-word API and reads each result back with
 * getSenseWord. words turns each answer into word:status pairs. Both tests show that a word is
 * kept once per tenant, so creating or importing an existing word changes its status instead of
 * adding a row. The import test builds an .xlsx with POI, uploads it to OSS and imports only the
 * first column. Rows are deleted after each test.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * A tenant's sensitive words: create (one / batch), update (one / batch), delete (one / batch),
 * get, search, and import from the first column of an .xlsx in OSS.
 */
@SpringBootTest
@AutoConfigureMockMvc
class SenseWordTest {

    private static final String P = "/ms/api/v1/purconfig/sense-word/";
    /**
     * A String because every request sends groupId as a JSON string; removeRows parses it for the
     * numeric column.
     */
    private static final String TENANT = "930301";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private OssUtil ossUtil;

    private final ObjectMapper objectMapper = new ObjectMapper();

    @AfterEach
    void removeRows() {
        jdbcTemplate.update("DELETE FROM pcf_sense_word WHERE group_id = ?", Long.parseLong(TENANT));
    }

    @Test
    void wordsAreCreatedUpdatedSearchedAndDeleted() throws Exception {
        assertThat(call("createSenseWord", "{\"groupId\":\"930301\",\"senseWord\":\"回扣\",\"status\":\"1\",\"createUserId\":\"930301\",\"createUserName\":\"钱二\"}")
                .at("/code").asInt()).isEqualTo(1);
        // An empty word is refused with 10002.
        assertThat(call("createSenseWord", "{\"groupId\":\"930301\",\"senseWord\":\"\",\"status\":\"1\"}").at("/code").asInt()).isEqualTo(10002);
        // a batch word without creator or status is kept with status 1
        call("createBatchSenseWord", "{\"data\":[{\"groupId\":\"930301\",\"senseWord\":\"返利\"},{\"groupId\":\"930301\",\"senseWord\":\"回扣\",\"status\":\"0\"}]}");
        // 回扣 already exists, so the batch sets its status to 0 instead of adding a second row,
        // leaving two words.
        assertThat(words(call("getSenseWord", "{\"groupId\":\"930301\"}"))).containsExactlyInAnyOrder("返利:1", "回扣:0");

        // The search matches on part of the word: 返 finds 返利.
        String id = call("searchSenseWord", "{\"groupId\":\"930301\",\"senseWord\":\"返\"}").at("/result/0/id").asText();
        call("updateSenseWord", "{\"id\":\"" + id + "\",\"groupId\":\"930301\",\"senseWord\":\"返点\",\"status\":\"0\"}");
        String other = call("searchSenseWord", "{\"groupId\":\"930301\",\"senseWord\":\"回\"}").at("/result/0/id").asText();
        call("updateBatchSenseWord", "{\"data\":[{\"id\":\"" + other + "\",\"status\":\"1\"}]}");
        // Only words with status 0 are listed: 返点, now that the batch update has set 回扣 back to 1.
        assertThat(words(call("getSenseWord", "{\"groupId\":\"930301\",\"status\":\"0\"}"))).containsExactly("返点:0");

        call("deleteSenseWord", "{\"id\":\"" + id + "\"}");
        // Deleting by id leaves only 回扣, still with status 1.
        assertThat(words(call("getSenseWord", "{\"groupId\":\"930301\"}"))).containsExactly("回扣:1");
        call("deleteBatchSenseWord", "{\"data\":[{\"id\":\"" + other + "\"}]}");
        assertThat(call("getSenseWord", "{\"groupId\":\"930301\"}").at("/result").size()).isZero();
        // a single word without creator or status is kept with status 1, as in the batch
        assertThat(call("createSenseWord", "{\"groupId\":\"930301\",\"senseWord\":\"好处费\"}").at("/code").asInt()).isEqualTo(1);
        assertThat(words(call("getSenseWord", "{\"groupId\":\"930301\"}"))).containsExactly("好处费:1");
    }

    @Test
    void importTakesTheFirstColumnAndReplacesWordsAlreadyThere() throws Exception {
        // 回扣 starts with status 0, so the import has something to replace.
        call("createSenseWord", "{\"groupId\":\"930301\",\"senseWord\":\"回扣\",\"status\":\"0\",\"createUserId\":\"930301\"}");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XSSFWorkbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("敏感词");
        sheet.createRow(1).createCell(0).setCellValue("回扣");
        sheet.createRow(2).createCell(1).setCellValue("备注"); // a row without the first column is passed over
        sheet.createRow(3).createCell(0).setCellValue("好处费");
        workbook.write(out);
        String key = ossUtil.uploadFileByInputStream("words.xlsx", new ByteArrayInputStream(out.toByteArray()), Module.PURCHASER, true);

        String request = "{\"ossPath\":\"" + key + "\",\"groupId\":\"930301\",\"createUserId\":\"930301\",\"createUserName\":\"钱二\"}";
        assertThat(call("importSenseWordFile", request).at("/code").asInt()).isEqualTo(1);
        // The header 敏感词 in row 0 is not imported, and 回扣 now has status 1 from the import, so
        // exactly two words remain.
        assertThat(words(call("getSenseWord", "{\"groupId\":\"930301\"}"))).containsExactlyInAnyOrder("回扣:1", "好处费:1");

        // A request without ossPath is refused with 10002.
        assertThat(call("importSenseWordFile", "{\"groupId\":\"930301\",\"createUserId\":\"930301\"}").at("/code").asInt()).isEqualTo(10002);
    }

    private List<String> words(JsonNode answer) {
        List<String> words = new ArrayList<>();
        // Pairing each word with its status lets one assertion check both.
        answer.at("/result").forEach(w -> words.add(w.get("senseWord").asText() + ":" + w.get("status").asText()));
        return words;
    }

    private JsonNode call(String path, String body) throws Exception {
        return objectMapper.readTree(mockMvc.perform(post(P + path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
