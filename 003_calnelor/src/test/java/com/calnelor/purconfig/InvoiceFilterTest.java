/*
 * Covers three areas of the purconfig filter API. First, a user's invoice filter groups, keyed by
 * USER. Second, the filter controls of a tenant, keyed by TENANT and built from base controls plus
 * the RECOG_CUSTOM_FIELD config item. Third, the checks that importInvoiceData makes before
 * calling pim. Most requests go through call, which posts JSON and parses the UTF-8 body;
 * getFilterDatas is a GET with query parameters. removeRows clears every table the tests touch, in
 * an order that keeps its subquery working. LocalCopies, shared with GoodsTest, removes the
 * folders the importers leave behind.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * A user's invoice filter groups (default group with its twelve conditions on first read, add,
 * rename/reorder, edit conditions, delete), the filter controls of a tenant, and the invoice import's
 * own checks before it asks the pim service.
 */
@SpringBootTest
@AutoConfigureMockMvc
class InvoiceFilterTest {

    private static final String P = "/ms/api/v1/purconfig/filter/";
    /**
     * Filter groups belong to a user id, while base controls and config rows belong to a tenant
     * id, so two separate ids are kept.
     */
    private static final long USER = 930101L;
    private static final long TENANT = 930102L;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private OssUtil ossUtil;

    private final ObjectMapper objectMapper = new ObjectMapper();

    @AfterEach
    void removeRows() {
        // Controls are found through their group's user_id, so they must be deleted before the
        // groups; deleting the groups first would leave the subquery empty and the controls in
        // place.
        jdbcTemplate.update("DELETE FROM pcf_flt_control_info WHERE group_id IN (SELECT id FROM pcf_flt_group_info WHERE user_id = ?)", USER);
        jdbcTemplate.update("DELETE FROM pcf_flt_group_info WHERE user_id = ?", USER);
        jdbcTemplate.update("DELETE FROM pcf_flt_base_control_info WHERE group_id = ?", TENANT);
        // Items are deleted before the config group they point to through config_group_id.
        jdbcTemplate.update("DELETE FROM pcf_config_item WHERE group_id = ?", TENANT);
        jdbcTemplate.update("DELETE FROM pcf_config_group WHERE group_id = ?", TENANT);
    }

    @Test
    void filterGroupsAreCreatedOnFirstReadEditedAndDeleted() throws Exception {
        String user = "{\"resourceType\":1,\"userId\":" + USER + ",\"userName\":\"孙三\"}";
        // The first read for a user who has no groups creates the default group with twelve
        // conditions, sellerName first.
        JsonNode first = call(P + "getCheckedFilterGroups", user);
        assertThat(first.at("/result").size()).isEqualTo(1);
        assertThat(first.at("/result/0/groupName").asText()).isEqualTo("默认");
        assertThat(first.at("/result/0/list").size()).isEqualTo(12);
        assertThat(first.at("/result/0/list/0/key").asText()).isEqualTo("sellerName");
        long defaultGroup = first.at("/result/0/groupId").asLong();

        // insertFilterGroup answers with the new group's id in result.
        long mine = call(P + "insertFilterGroup", user).at("/result").asLong();
        // orderNum sets the read order: 我的 with 1 comes before 默认 with 2, which the read at 305
        // checks.
        call(P + "updateFilterGroup", "[{\"groupId\":" + mine + ",\"groupName\":\"我的\",\"orderNum\":1},"
                + "{\"groupId\":" + defaultGroup + ",\"groupName\":\"默认\",\"orderNum\":2}]");
        // The condition list is replaced, not added to, so the group ends up with exactly this one
        // invoiceNo control.
        call(P + "updateFilterCondition", "{\"groupId\":" + mine + ",\"controlList\":["
                + "{\"label\":\"发票号码\",\"condition\":\"eq\",\"controlId\":4,\"type\":2,\"key\":\"invoiceNo\",\"value\":\"00000001\"}]}");

        JsonNode groups = call(P + "getCheckedFilterGroups", user);
        assertThat(groups.at("/result").size()).isEqualTo(2);
        assertThat(groups.at("/result/0/groupName").asText()).isEqualTo("我的");
        assertThat(groups.at("/result/0/list").size()).isEqualTo(1);
        assertThat(groups.at("/result/0/list/0/value").asText()).isEqualTo("00000001");

        // The body is the bare group id, not a JSON object.
        assertThat(call(P + "deleteFilterGroup", String.valueOf(mine)).at("/code").asInt()).isEqualTo(1);
        // A second delete of the same id answers code 0 with the not-found message, not a success.
        JsonNode again = call(P + "deleteFilterGroup", String.valueOf(mine));
        assertThat(again.at("/code").asInt()).isEqualTo(0);
        assertThat(again.at("/message").asText()).isEqualTo("删除的组不存在，请检查");
        assertThat(call(P + "getCheckedFilterGroups", user).at("/result").size()).isEqualTo(1);
    }

    @Test
    void tenantControlsReplaceBaseOnesAndCustomFieldsNameTheBizTags() throws Exception {
        // no RECOG_CUSTOM_FIELD item for the tenant: the twelve base controls
        mockMvc.perform(get(P + "getFilterDatas").param("resourceType", "1").param("groupId", String.valueOf(TENANT)))
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result.titleList.length()").value(12));

        // Both rows carry group_id TENANT, with ids TENANT and TENANT + 1, so the cleanup by
        // group_id removes both.
        jdbcTemplate.update("INSERT INTO pcf_flt_base_control_info (id, group_id, resource_type, en_name, cn_name, control_type,"
                + " control_condition, control_status) VALUES (?, ?, 0, 'invoiceNo', '票号', 2, 'eq', 0), (?, ?, 0, 'bizTag1', '自定义1', 2, 'fulllike', 0)",
                TENANT, TENANT, TENANT + 1, TENANT);
        // The config group and its item both use TENANT as id; the item links to the group through
        // config_group_id = TENANT.
        jdbcTemplate.update("INSERT INTO pcf_config_group (id, group_id, company_id, config_group_code, config_group_name, config_level)"
                + " VALUES (?, ?, -1, 'RECOG_CONFIG', 'tenant', 1)", TENANT, TENANT);
        jdbcTemplate.update("INSERT INTO pcf_config_item (id, config_group_id, config_item_code, config_content, group_id, company_id)"
                + " VALUES (?, ?, 'RECOG_CUSTOM_FIELD', ?, ?, -1)", TENANT, TENANT,
                "{\"enabledFlag\":\"YES\",\"fieldList\":[{\"fieldName\":\"项目编号\",\"fieldType\":\"TEXT\"}]}", TENANT);

        JsonNode titles = objectMapper.readTree(mockMvc.perform(get(P + "getFilterDatas").param("resourceType", "1")
                .param("groupId", String.valueOf(TENANT))).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).at("/result/titleList");
        // 13 titles: the base twelve, with invoiceNo taking the tenant's label, plus bizTag1.
        assertThat(titles.size()).isEqualTo(13);
        assertThat(label(titles, "invoiceNo")).isEqualTo("票号");
        // bizTag1 is labelled with the fieldName of the first entry in fieldList, not with its own
        // cn_name 自定义1.
        assertThat(label(titles, "bizTag1")).isEqualTo("项目编号");
    }

    @Test
    void importChecksTheFileAndTheUsersOrgsBeforeAskingPim() throws Exception {
        // The template is served from a fixed key, which the empty-file import below reuses as its
        // file.
        String template = call(P + "downloadFilterTemplate", "").at("/result/0/key").asText();
        assertThat(template).isEqualTo("template/import/filterInvoiceImport.xlsx");
        // The template holds only headers, so the import stops at the empty-data message.
        JsonNode empty = call(P + "importInvoiceData", "{\"fileUrl\":\"" + template + "\",\"orgIdList\":[1],\"groupId\":" + TENANT + "}");
        assertThat(empty.at("/message").asText()).isEqualTo("导入失败！导入文件数据为空.");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // One data row under the two header columns, in a sheet named 发票导入, so the file passes the
        // empty check.
        EasyExcel.write(out).head(Arrays.asList(Collections.singletonList("发票代码"), Collections.singletonList("发票号码")))
                .sheet("发票导入").doWrite(Collections.singletonList(Arrays.asList("3100201130", "00000001")));
        String key = ossUtil.uploadFileByInputStream("invoices.xlsx", new ByteArrayInputStream(out.toByteArray()), Module.PURCHASER, true);
        // With a non-empty file, an empty orgIdList is what fails: code 0 with the permission
        // message.
        JsonNode noOrgs = call(P + "importInvoiceData", "{\"fileUrl\":\"" + key + "\",\"orgIdList\":[],\"groupId\":" + TENANT + "}");
        assertThat(noOrgs.at("/code").asInt()).isEqualTo(0);
        assertThat(noOrgs.at("/message").asText()).isEqualTo("权限校验不通过.");
        LocalCopies.remove(key, template);
    }

    /**
     * Returns "" when no title has the key, so the assertion fails on a value mismatch instead of
     * a null.
     */
    private String label(JsonNode titles, String key) {
        for (JsonNode title : titles) {
            if (key.equals(title.get("key").asText())) {
                return title.get("label").asText();
            }
        }
        return "";
    }

    private JsonNode call(String path, String body) throws Exception {
        return objectMapper.readTree(mockMvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * The importers copy an OSS file to the working folder under its key and delete the copy; this
     * removes the folders left over.
     */
    static final class LocalCopies {
        /**
         * Walks up from the key's parent folder, deleting each folder in turn. For
         * template/import/filterInvoiceImport.xlsx it tries template/import, then template, then
         * stops when getParentFile returns null. Paths are relative to the working directory.
         */
        static void remove(String... keys) {
            for (String key : keys) {
                for (java.io.File dir = new java.io.File(key).getParentFile(); dir != null; dir = dir.getParentFile()) {
                    // File.delete removes only empty folders, so the walk stops at the first
                    // folder that still holds something.
                    if (!dir.delete()) {
                        break;
                    }
                }
            }
        }
    }
}
