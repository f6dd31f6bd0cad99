/*
 * Queries the invoice list endpoints over invoices 1150001 to 1150004. It covers paging with
 * chosen fields, ordering and grouped filters, counts, and lookups by id and by number. It also
 * covers the hiding of deleted invoices and the refusal of unknown fields, unsupported conditions
 * and empty org lists. Finally it serves the same lists from Elasticsearch after starting it and
 * indexing test documents. The index switch is set on the controller bean by reflection and reset
 * in finally, so later tests keep the database path.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.phoenix.pim.controller.PimQueryController;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Invoice list and search through the database and, with pim.elasticsearch.isOpenEs "true",
 * through the index.
 */
class InvoiceListTest extends QueryTestBase {

    /**
     * Seller filter with an explicit eq condition, shared by the tests that compare the page and
     * request views.
     */
    private static final String BY_SELLER = "\"paramGroups\":[{\"params\":[{\"paramKey\":\"sellerTaxNo\",\"paramCondition\":\"eq\",\"paramValue\":\"91S15TAX000000002\"}]}]";

    @Autowired
    private PimQueryController pimQueryController;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void pageOfTheCallersInvoicesMatchingTheFilters() throws Exception {
        // Two param groups, seller 91S15TAX000000001 and amount between 200 and 300 written as
        // "200#300". Ascending order by amountWithTax gives 1150003 before 1150001 and 1150002.
        JsonNode page = post("pim-invoice-query/getPage", "{" + ORGS + ",\"pageIndex\":1,\"pageRowCount\":10,\"fields\":[\"id\",\"invoiceNo\"],"
                + "\"orders\":[\"amountWithTax\"],\"orderSort\":[\"asc\"],\"paramGroups\":[{\"params\":[{\"paramKey\":\"sellerTaxNo\",\"paramValue\":\"91S15TAX000000001\"}]},"
                + "{\"params\":[{\"paramKey\":\"amountWithTax\",\"paramCondition\":\"between\",\"paramValue\":\"200#300\"}]}]}", 1);
        assertEquals("1150003,1150001,1150002", column(page, "id"));
        assertEquals(3, page.path("total").asInt());
        assertEquals("2", post("pim-invoice-query/getCount", "{" + ORGS + ",\"paramGroups\":[{\"params\":[{\"paramKey\":\"authStatus\",\"paramValue\":\"4\"}]}]}", 1)
                .path("result").asText());
        assertEquals("1150001,1150003", column(post("pim-invoice-query/getPimInvoiceByIds", "{\"invoiceIds\":[1150001,1150003],\"fields\":[\"id\"]}", 1), "id"));
        assertEquals("1150001,1150003", column(post("pim-invoice-query/getInvoiceByInvoiceNos",
                "{\"invoiceNos\":[\"11500001\",\"11500003\"],\"groupId\":1150000}", 1), "id"));
        assertEquals("1150101,1150102", column(post("pim-invoice-query/getStatisticJumpCompanys",
                "{\"purchaserTaxNos\":[\"91P15TAX000000001\",\"91P15TAX000000002\"]}", 1), "purchaserOrgId"));
    }

    @Test
    void onlyThePagesOfTheCallersOrgsHideDeletedInvoices() throws Exception {
        // an abnormal invoice is shown, as in the index
        jdbcTemplate.update("update pim_invoice_main set status = ? where id = ?", 3, 1150002);
        // Only getPage leaves out 1150004; getInvoiceRequest under the same org, and listInvoice
        // given no orgIds, return it ahead of 1150002.
        assertEquals("1150002", column(post("pim-invoice-query/getPage", "{\"orgIds\":[1150101]," + BY_SELLER + "}", 1), "id"));
        assertEquals("1150004,1150002", column(post("pim-invoice-query/getInvoiceRequest", "{\"orgIds\":[1150101]," + BY_SELLER + "}", 1), "id"));
        assertEquals("1150004,1150002", column(post("pim-invoice-query/listInvoice", "{" + BY_SELLER + "}", 1), "id"));
    }

    @Test
    void filtersOutsideTheInvoiceTableAndCallersWithoutOrgsAreRefused() throws Exception {
        // Unknown filter keys and conditions are refused with code 10001 and a message naming the
        // key, with the condition where it is the cause.
        assertEquals("不支持的字段:noSuchField", post("pim-invoice-query/getPage", "{" + ORGS
                + ",\"paramGroups\":[{\"params\":[{\"paramKey\":\"noSuchField\",\"paramValue\":\"1\"}]}]}", 10001).path("message").asText());
        assertEquals("不支持的筛选条件:sellerTaxNo regex", post("pim-invoice-query/getCount", "{" + ORGS
                + ",\"paramGroups\":[{\"params\":[{\"paramKey\":\"sellerTaxNo\",\"paramCondition\":\"regex\",\"paramValue\":\"x\"}]}]}", 10001).path("message").asText());
        assertEquals("无访问权限", post("pim-invoice-query/getPage", "{\"orgIds\":[]}", 0).path("message").asText());
        // An empty id list is refused as well; only the code is checked here.
        post("pim-invoice-query/getPimInvoiceByIds", "{\"invoiceIds\":[]}", 10001);
        assertEquals("不支持的字段:noSuchField", post("pim-invoice-query/getPage", "{" + ORGS + ",\"fields\":[\"noSuchField\"]}", 10001).path("message").asText());
        assertEquals("不支持的字段:noSuchField", post("pim-invoice-query/listInvoice", "{\"orders\":[\"noSuchField\"]}", 10001).path("message").asText());
        assertEquals("不支持的字段:noSuchField", post("pim-invoice-query/getPimInvoiceByIds", "{\"invoiceIds\":[1150001],\"fields\":[\"noSuchField\"]}", 10001)
                .path("message").asText());
        // between without a paramValue is refused like an unsupported condition.
        assertEquals("不支持的筛选条件:amountWithTax between", post("pim-invoice-query/getPage", "{" + ORGS
                + ",\"paramGroups\":[{\"params\":[{\"paramKey\":\"amountWithTax\",\"paramCondition\":\"between\"}]}]}", 10001).path("message").asText());
    }

    @Test
    void withTheIndexSwitchedOnListsComeFromElasticsearch() throws Exception {
        ElasticsearchServer.ensureStarted();
        // The index is created from the mapping file, and the bulk documents are indexed with
        // refresh, so they are searchable at once.
        ElasticsearchServer.index("pim_invoice_main", Paths.get("src/test/resources/query-data/es-index.json"),
                Paths.get("src/test/resources/query-data/es-docs.ndjson"));
        // isOpenEs is a string field, so it is switched with "true" and "false".
        ReflectionTestUtils.setField(pimQueryController, "isOpenEs", "true");
        try {
            JsonNode page = post("pim-invoice-query/getPage", "{" + ORGS + ",\"fields\":[\"id\",\"amountWithTax\"],\"orders\":[\"id\"],\"orderSort\":[\"asc\"]}", 1);
            assertEquals("1150001,1150002,1150003", column(page, "id"));
            // The amount from the index reads 113 for the first row.
            assertEquals("113", page.path("result").path(0).path("amountWithTax").asText());
            // Grouped filters work on the index too: purchaser group 1150000 together with a like
            // match on the seller name gives 1150002 and 1150004.
            assertEquals("1150002,1150004", column(post("pim-invoice-query/listInvoice", "{\"orders\":[\"id\"],\"orderSort\":[\"asc\"],"
                    + "\"paramGroups\":[{\"params\":[{\"paramKey\":\"purchaserGroupId\",\"paramValue\":\"1150000\"},"
                    + "{\"paramKey\":\"sellerName\",\"paramCondition\":\"like\",\"paramValue\":\"丙\"}]}]}", 1), "id"));
        } finally {
            ReflectionTestUtils.setField(pimQueryController, "isOpenEs", "false");
        }
    }
}
