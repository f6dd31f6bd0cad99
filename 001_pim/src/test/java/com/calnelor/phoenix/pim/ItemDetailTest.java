/*
 * Checks the item-level detail routes under the detail/ prefix with the USER caller from
 * QueryTestBase: the list, the count and the export. The export's outcome is checked by polling
 * the download table, for up to about 10 seconds, until a finished row for the caller appears. The
 * second test checks the error codes for an incomplete user and a wrong page.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The item-level detail list of the caller's invoices, its count and its export.
 */
class ItemDetailTest extends QueryTestBase {

    /**
     * Two params in one group, a paramType 0 param on the seller tax number and a paramType 1
     * param on a cargo name fragment, together narrow the four items down to item 1150011.
     */
    private static final String SELLER_AND_CARGO = "\"paramGroups\":[{\"params\":[{\"paramType\":0,\"paramKey\":\"sellerTaxNo\",\"paramValue\":\"91S15TAX000000001\"},"
            + "{\"paramType\":1,\"paramKey\":\"cargoName\",\"paramValue\":\"钢\"}]}]";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void itemsOfTheFilteredInvoicesCountedAndExported() throws Exception {
        // With no filter, all four items of the caller's invoices come back with the highest item
        // id first.
        assertEquals("1150014,1150013,1150012,1150011", column(post("detail/getDetailList", "{" + USER + ",\"pageIndex\":1,\"pageRowCount\":10}", 1), "itemId"));
        assertEquals("1150011", column(post("detail/getDetailList", "{" + USER + "," + SELLER_AND_CARGO + "}", 1), "itemId"));
        assertEquals("4", post("detail/getDetailCount", "{" + USER + "}", 1).path("result").asText());
        assertEquals("1", post("detail/getDetailCount", "{" + USER + "," + SELLER_AND_CARGO + "}", 1).path("result").asText());
        // pageId 3 is accepted for the export, whereas pageId 1 is refused with code 10001 in the
        // second test.
        post("detail/exportDetail", "{" + USER + ",\"pageId\":3," + SELLER_AND_CARGO + "}", 1);
        Map<String, Object> download = null;
        // 40 polls 250 ms apart give the export about 10 seconds to finish.
        for (int i = 0; i < 40 && download == null; i++) {
            Thread.sleep(250);
            // Leaves out fixture row 1150081 and any row still at process_status 0, so only a
            // finished row written by this export matches.
            download = jdbcTemplate.queryForList("select process_status, process_remark from pim_invoice_download where download_user_id = 1150901 and download_type = 1"
                    + " and id <> 1150081 and process_status <> 0").stream().findFirst().orElse(null);
        }
        // When no row appeared in time, null is compared instead, so the test fails on the
        // assertion rather than on a NullPointerException.
        assertEquals("导出成功", download == null ? null : download.get("process_remark"));
    }

    @Test
    void incompleteUsersAndOtherPagesAreRefused() throws Exception {
        // A userInfo holding only groupId is refused with code 10002.
        assertEquals("用户信息为空", post("detail/getDetailCount", "{\"userInfo\":{\"groupId\":1150000}}", 10002).path("message").asText());
        assertEquals("错误调用明细导出", post("detail/exportDetail", "{" + USER + ",\"pageId\":1}", 10001).path("message").asText());
    }
}
