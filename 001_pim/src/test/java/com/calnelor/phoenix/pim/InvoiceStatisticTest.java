/*
 * Checks the invoice statistics routes against the fixture rows that QueryTestBase loads before
 * each test. Each check posts a JSON body through post and compares either a joined result column
 * or a single result field as text. One test covers auth totals and summaries, amount statistics,
 * quotas and the payment list. A second test fills an Elasticsearch index from files and checks
 * the amount sums. A third checks that callers without orgs get code 0.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Auth totals and summary, amount statistics, quotas, the payment list and the amount
 * aggregation of the index.
 */
class InvoiceStatisticTest extends QueryTestBase {

    @Test
    void statisticsOfTheCallersInvoices() throws Exception {
        // The result has one row per auth status, and the two columns pair up by position: status
        // 1 has 1 invoice and status 4 has 2.
        JsonNode totals = post("pim-invoice-query/authStatusTotal", "{" + ORGS + "}", 1);
        assertEquals("1,4", column(totals, "authStatus"));
        assertEquals("1,2", column(totals, "invoiceCount"));
        // Restricting the summary to tax period 202612 leaves two purchaser tax numbers, compared
        // in the order the route returns them.
        assertEquals("91P15TAX000000001,91P15TAX000000002", column(post("pim-invoice-query/authSummaryByExample",
                "{" + ORGS + ",\"authTaxPeriod\":\"202612\"}", 1), "purchaserTaxNo"));
        // paramGroups holds filter groups; this one holds a single seller tax number param. The
        // result here is one object rather than a list of rows, so its fields are read with path
        // instead of column.
        JsonNode amounts = post("pim-invoice-query/getAmtStatistic", "{" + ORGS
                + ",\"paramGroups\":[{\"params\":[{\"paramKey\":\"sellerTaxNo\",\"paramValue\":\"91S15TAX000000001\"}]}]}", 1).path("result");
        // The count and the amount are joined into one string so a single assertion covers both: 2
        // invoices totalling 166.000000, with the amount kept to six decimals as text.
        assertEquals("2 166.000000", amounts.path("invoiceCount").asText() + " " + amounts.path("amountWithTax").asText());
        // The quota for one purchaser and period comes back as a bare value in result, with no row
        // structure.
        assertEquals("13.000000", post("pim-invoice-query/getAuthTaxAmountQuota", "{\"purchaserTaxNo\":\"91P15TAX000000001\",\"authTaxPeriod\":\"202612\"}", 1)
                .path("result").asText());
        // The result is a JSON array of tax numbers, compared through toString, so both the order
        // and the quoting of the numbers matter.
        assertEquals("[\"91P15TAX000000001\",\"91P15TAX000000002\"]", post("pim-invoice-query/getTaxNoQuota",
                "{" + ORGS + ",\"authStatusList\":[4]}", 1).path("result").toString());
        // Payment status 1 matches only invoice 1150001 among the caller's orgs.
        assertEquals("1150001", column(post("pim-invoice-query/getPaymentList", "{" + ORGS + ",\"paymentStatus\":1}", 1), "id"));
    }

    @Test
    void amountAggregationAsksTheIndexEvenWithItSwitchedOff() throws Exception {
        // The server must be running before index is called, because index loads the mapping and
        // the documents into it.
        ElasticsearchServer.ensureStarted();
        // The index is built from a mapping file and a newline-delimited document file under the
        // test resources.
        ElasticsearchServer.index("pim_invoice_main", Paths.get("src/test/resources/query-data/es-index.json"),
                Paths.get("src/test/resources/query-data/es-docs.ndjson"));
        // userGroupId 1150000 is the fixture tenant; the result is one object holding the four
        // sums.
        JsonNode sums = post("pim-invoice-query/amountAggregation", "{" + ORGS + ",\"userGroupId\":1150000}", 1).path("result");
        // the deleted invoice is left out; a zero effective tax counts as the tax
        assertEquals("350.0 392.0 42.0 36.0", sums.path("amountWithoutTaxSum").asText() + " " + sums.path("amountWithTaxSum").asText()
                + " " + sums.path("taxAmountSum").asText() + " " + sums.path("effectiveTaxAmountSum").asText());
        // without a user group the deleted invoice is left out too
        assertEquals("350.0", post("pim-invoice-query/amountAggregation", "{" + ORGS + "}", 1).path("result").path("amountWithoutTaxSum").asText());
        // Adding a filter on the second seller narrows the untaxed sum from 350.0 to 200.0.
        assertEquals("200.0", post("pim-invoice-query/amountAggregation", "{" + ORGS + ",\"userGroupId\":1150000,"
                + "\"paramGroups\":[{\"params\":[{\"paramKey\":\"sellerTaxNo\",\"paramValue\":\"91S15TAX000000002\"}]}]}", 1)
                .path("result").path("amountWithoutTaxSum").asText());
    }

    @Test
    void callersWithoutOrgsGetNoStatistics() throws Exception {
        // An empty body carries no orgIds, and the test only checks that the code is 0.
        post("pim-invoice-query/getTaxNoQuota", "{}", 0);
        // An empty orgIds list is refused the same way as a missing one.
        post("pim-invoice-query/getAmtStatistic", "{\"orgIds\":[]}", 0);
        // For this route the refusal message is also checked, not just the code.
        assertEquals("无访问权限", post("pim-invoice-query/amountAggregation", "{\"orgIds\":[]}", 0).path("message").asText());
    }
}
