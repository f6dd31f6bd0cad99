/*
 * Tests the invoice filter page as USER: the standard group and its twelve controls, then adding,
 * ordering, filling and deleting a user group, and the import template key. It also inserts rows
 * into pim.pim_invoice_main, searches sellers by name and imports invoice code/number pairs from
 * Excel. Bodies such as 1 or a group id go out as bare JSON numbers.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Invoice filter groups of a user, and the seller companies of the tenant's invoices (pim). */
class FilterGroupTest extends AppTestBase {

    @Test
    void filterGroupsOfTheInvoicePage() throws IOException {
        // Body 1 is sent as the JSON number 1; its titleList has twelve entries.
        assertThat(post("/filter/getFilterDatas", 1).get("result").get("titleList")).hasSize(12);
        JsonNode standard = post("/filter/getCheckedFilterGroups", 1).get("result");
        assertThat(standard).hasSize(1);
        assertThat(standard.get(0).get("list")).hasSize(12);

        // The answer is the new group's id, used by every later call here.
        long added = post("/filter/insertFilterGroup", 1).get("result").asLong();
        // Both groups are sent with orderNum 1 and 2, so "mine" then lists before "standard".
        post("/filter/updateFilterGroup", List.of(Map.of("groupId", added, "groupName", "mine", "orderNum", 1),
                Map.of("groupId", standard.get(0).get("groupId").asLong(), "groupName", "standard", "orderNum", 2)));
        // Two eq conditions, on code and number, with type 2.
        post("/filter/updateFilterCondition", Map.of("groupId", added, "controlList", List.of(
                Map.of("controlId", 3, "key", "invoiceCode", "label", "Code", "condition", "eq", "type", 2, "value", "3100"),
                Map.of("controlId", 4, "key", "invoiceNo", "label", "No", "condition", "eq", "type", 2, "value", "0001"))));
        JsonNode groups = post("/filter/getCheckedFilterGroups", 1).get("result");
        assertThat(groups.findValuesAsText("groupName")).containsExactly("mine", "standard");
        // The values come back in the order they were sent.
        assertThat(groups.get(0).get("list").findValuesAsText("value")).containsExactly("3100", "0001");

        // The delete takes the bare group id as its body.
        post("/filter/deleteFilterGroup", added);
        assertThat(post("/filter/getCheckedFilterGroups", 1).get("result").findValuesAsText("groupName")).containsExactly("standard");
        assertThat(post("/filter/downloadFilterTemplate", null).get("result").get(0).get("key").asText())
                .isEqualTo("template/import/filterInvoiceImport.xlsx");
    }

    @Test
    void sellerCompaniesByManagement() throws Exception {
        // Three invoices for the tenant: two sellers named East and one West. Only the first has a
        // nonzero seller_company_id.
        AppStack.sql("INSERT INTO pim.pim_invoice_main (id, purchaser_group_id, seller_name, seller_tax_no, seller_company_id) VALUES "
                + "(9500001, 950001, 'East Paper Co', '91950000MA0000901C', 9500901), (9500002, 950001, 'East Ink Co', '91950000MA0000902D', 0), "
                + "(9500003, 950001, 'West Desk Co', '91950000MA0000903E', 0)");

        JsonNode east = post("/filter/searchCompanyByMngt", Map.of("companyName", "East"));

        // Both East rows come back, in this order, whatever their seller_company_id; the West row
        // is left out.
        assertThat(east.get("result").findValuesAsText("companyName")).containsExactly("East Ink Co", "East Paper Co");
        // An empty company name is answered with code 0.
        assertThat(post("/filter/searchCompanyByMngt", Map.of("companyName", "")).get("code").asInt()).isZero();
    }

    @Test
    void importedInvoiceListFindsTheUsersInvoices() throws Exception {
        // One invoice in each of USER's orgs, both with status 1.
        AppStack.sql("INSERT INTO pim.pim_invoice_main (id, purchaser_group_id, purchaser_org_id, invoice_code, invoice_no, status) VALUES "
                + "(9500011, 950001, 9500101, '3100', '0001', 1), (9500012, 950001, 9500102, '3100', '0002', 1)");

        // A header row, then three code/number pairs; no invoice row exists for the third.
        JsonNode result = post("/filter/importInvoiceData", Map.of("fileInfoList", List.of(uploadedExcel(
                "发票代码,发票号码", "3100,0001", "3100,0002", "3100,0404")))).get("result");

        // The two matched ids come back in order, and the unmatched "3100,0404" pair counts as the
        // one failure.
        assertThat(result.get("invoiceIdList").toString()).isEqualTo("[9500011,9500012]");
        assertThat(result.get("successNum").asInt()).isEqualTo(2);
        assertThat(result.get("failNum").asInt()).isEqualTo(1);
    }
}
