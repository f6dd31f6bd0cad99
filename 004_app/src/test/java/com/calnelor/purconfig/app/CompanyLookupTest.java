/*
 * Tests the picker lookups: searchType 1 finds suppliers and 2 finds the tenant's own companies,
 * both by name. It also looks up a company by tax number and lists the caller's orgs, which depend
 * on the user sent. A searchType of 3 is answered with code 0 and a message.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Company and org lookups for the pickers: suppliers, own companies, by tax number, the user's orgs. */
class CompanyLookupTest extends AppTestBase {

    @Test
    void suppliersOwnCompaniesAndTheUsersOrgs() throws IOException {
        // Suppliers are asserted in a fixed order, East before West; own companies in any order.
        assertThat(post("/filter/searchCompany", Map.of("searchType", 1, "companyName", "Supplier")).get("result")
                .findValuesAsText("companyName")).containsExactly("App Supplier East", "App Supplier West");
        assertThat(post("/filter/searchCompany", Map.of("searchType", 2, "companyName", "Test")).get("result")
                .findValuesAsText("companyName")).containsExactlyInAnyOrder("App Test One Co", "App Test Two Co");
        // A GET with the tax number in the path and no body.
        assertThat(call(HttpMethod.GET, "/pageFilter/searchCompanyByTaxNum/91950000MA0000002B", null, USER).get("result")
                .get(0).get("companyId").asLong()).isEqualTo(9500002L);

        // orgStructId is compared as text: USER gets both orgs in order, USER2 only 9500102.
        assertThat(post("/sys-Org/getSysOrgList", "{}").get("result").findValuesAsText("orgStructId"))
                .containsExactly("9500101", "9500102");
        assertThat(call(HttpMethod.POST, "/sys-Org/getSysOrgList", "{}", USER2).get("result").findValuesAsText("orgStructId"))
                .containsExactly("9500102");
    }

    @Test
    void unknownSearchTypeIsRefused() throws IOException {
        JsonNode response = post("/filter/searchCompany", Map.of("searchType", 3));

        assertThat(response.get("code").asInt()).isZero();
        assertThat(response.get("message").asText()).isEqualTo("searchType参数不合法，只能为1或2");
    }
}
