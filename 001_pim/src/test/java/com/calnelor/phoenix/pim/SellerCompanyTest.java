/*
 * Posts seller-company searches for one tenant to listCompanyName through QueryTestBase.post and
 * flattens each answer's rows into a "name:id" list, so each assertion compares one string.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The seller companies of a tenant's invoices by name, one per tax number (the app's seller
 * search asks for them).
 */
class SellerCompanyTest extends QueryTestBase {

    /**
     * The JSON is left open: each call appends its own fields and the closing brace.
     */
    private static final String TENANT = "{\"tenantId\":1150000,\"pageIndex\":1,\"pageRowCount\":10,";

    @Test
    void sellersOfTheTenantByName() throws Exception {
        assertEquals("[乙销售有限公司:1150501]", names(post("pim-seller-common/listCompanyName", TENANT + "\"companyName\":\"乙\"}", 1)));
        // With matchType full, "销售" matches both sellers, and the expected order puts 1150502
        // first.
        assertEquals("[丙销售有限公司:1150502, 乙销售有限公司:1150501]",
                names(post("pim-seller-common/listCompanyName", TENANT + "\"companyName\":\"销售\",\"matchType\":\"full\"}", 1)));
        // With matchType eq the whole name must equal "销售", which no seller's name does, so rows
        // is empty and names gives "[]".
        assertEquals("[]", names(post("pim-seller-common/listCompanyName", TENANT + "\"companyName\":\"销售\",\"matchType\":\"eq\"}", 1)));
        // The answer is not inspected here; only post's own check against 0 applies.
        post("pim-seller-common/listCompanyName", "{\"tenantId\":1150000}", 0);
    }

    private static String names(JsonNode answer) {
        List<String> names = new ArrayList<>();
        // path returns a missing node rather than null, so a missing rows field yields "[]" and a
        // missing field yields an empty string.
        answer.path("rows").forEach(row -> names.add(row.path("companyName").asText() + ":" + row.path("companyId").asText()));
        return names.toString();
    }
}
