/*
 * Exercises one user's download centre: counting download rows, optionally by process status, and
 * exporting the auth list. The export adds a row that then leads the user's download page. That
 * row is read back through JdbcTemplate to check its process status and its .xlsx download URL. A
 * caller with an empty orgIds list is refused.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The download list of a user and the export of the auth list into it.
 */
class ExportCentreTest extends QueryTestBase {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void authListExportJoinsTheUsersDownloads() throws Exception {
        assertEquals("2", post("pim-invoice-query/getDownloadCount", "{\"downloadGroupId\":1150000,\"downloadUserId\":1150901}", 1).path("result").asText());
        assertEquals("1", post("pim-invoice-query/getDownloadCount", "{\"downloadGroupId\":1150000,\"downloadUserId\":1150901,\"processStatus\":2}", 1)
                .path("result").asText());
        // The export answers with the id of the new download row, which is used below both to find
        // it in the page and to read its table row.
        JsonNode export = post("pim-invoice-query/getAuthListExport", "{" + ORGS + ",\"downloadGroupId\":1150000,\"downloadUserId\":1150901,"
                + "\"downloadUserName\":\"张三\",\"paramGroups\":[{\"params\":[{\"paramKey\":\"authStatus\",\"paramValue\":\"4\"}]}]}", 1);
        JsonNode page = post("pim-invoice-query/getDownloadPage", "{\"downloadGroupId\":1150000,\"downloadUserId\":1150901,\"pageIndex\":1,\"pageRowCount\":2}", 1);
        assertEquals(3, page.path("total").asInt());
        // The user had 2 downloads before the export and 3 after; with pageRowCount 2 the first
        // page holds the new export and then 1150082.
        assertEquals(export.path("result").asText() + ",1150082", column(page, "id"));
        Map<String, Object> row = jdbcTemplate.queryForMap("select process_status, download_url from pim_invoice_download where id = ?",
                export.path("result").asLong());
        assertEquals(1, row.get("process_status"));
        assertTrue(row.get("download_url").toString().endsWith(".xlsx"));
    }

    /**
     * The same download user is refused as soon as orgIds is empty, before any export row could be
     * written.
     */
    @Test
    void exportWithoutOrgsIsRefused() throws Exception {
        assertEquals("无访问权限", post("pim-invoice-query/getAuthListExport", "{\"orgIds\":[],\"downloadGroupId\":1150000,\"downloadUserId\":1150901}", 0)
                .path("message").asText());
    }
}
