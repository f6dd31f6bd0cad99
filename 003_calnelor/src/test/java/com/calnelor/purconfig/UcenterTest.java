/*
 * Queries the ucenter routes against data the server StandinServer manages, for tenants 1001 and
 * 2002 and several unknown keys. The first test covers each tenant's orgs and company lookups by
 * tax number. The second covers tenant, org and user lookups, paged orgs, coordination status,
 * attachments and company searches. Each case checks only fields of the answer, so unknown keys
 * show whether the routes answer empty, absent or with an error code.
 */
package com.calnelor.purconfig;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The user-centre facade (/ucenter/...), answered from the stand-in's tenants 1001 and 2002.
 */
@SpringBootTest
@AutoConfigureMockMvc
class UcenterTest {

    @Autowired
    private MockMvc mockMvc;

    @BeforeAll
    static void standin() throws Exception {
        StandinServer.ensureStarted();
    }

    /**
     * Every ucenter route here is POSTed with a JSON body, including routes that carry their key
     * in the path.
     */
    private ResultActions ask(String route, String body) throws Exception {
        return mockMvc.perform(post("/ms/api/v1/purconfig/ucenter/" + route)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void orgsAndCompanyInfoOfEachTenant() throws Exception {
        // Tenant 1001 has four orgs; the second carries the tax number that SimpleCollectionTest
        // imports successfully.
        ask("orgs", "{\"tenantId\":1001}")
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result.length()").value(4))
                .andExpect(jsonPath("$.result[1].taxNum").value("91310000MA1K000001"));
        ask("orgs", "{\"tenantId\":2002}").andExpect(jsonPath("$.result[0].orgId").value(200200));
        // An unknown tenant yields an empty list, not an error.
        ask("orgs", "{\"tenantId\":3003}").andExpect(jsonPath("$.result.length()").value(0));

        // The tax number here is the one SimpleCollectionTest's import rejects; it resolves to
        // company 5003 of host tenant T2002.
        mockMvc.perform(get("/ms/api/v1/purconfig/ucenter/companyInfo/91440100MA5K000003"))
                .andExpect(jsonPath("$.result.companyId").value(5003))
                .andExpect(jsonPath("$.result.hostTenantCode").value("T2002"))
                .andExpect(jsonPath("$.result.companyNos[0]").value("GZ-0301"));
        mockMvc.perform(get("/ms/api/v1/purconfig/ucenter/companyInfo/91310000MA1K000001"))
                .andExpect(jsonPath("$.result.hostOrgs[0].orgId").value(100101));
        // An unknown tax number still answers code 1, just with no result, so callers must test
        // for an absent result rather than the code.
        mockMvc.perform(get("/ms/api/v1/purconfig/ucenter/companyInfo/91000000NOTKNOWN0"))
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result").doesNotExist());
    }

    @Test
    void usersTreesCoordinationAndCompanySearches() throws Exception {
        // An empty body is accepted; T2002 maps to the same org 200200 seen above.
        ask("tenant/T2002", "").andExpect(jsonPath("$.result.orgId").value(200200));
        ask("orgIds/70002", "{\"loginId\":\"li.si\"}").andExpect(jsonPath("$.result.length()").value(3));
        // The tree is rooted at org 100100 with org 100103 two levels down.
        ask("user/tree/70002", "{\"loginId\":\"li.si\"}")
                .andExpect(jsonPath("$.result.orgId").value(100100))
                .andExpect(jsonPath("$.result.children[0].children[0].orgId").value(100103));
        // The result is a single object, not a list.
        ask("1001/users", "{\"userIds\":[70002]}").andExpect(jsonPath("$.result.userName").value("李四"));
        // Paging arrives as query parameters: 4 orgs, 3 per page, so page 2 holds only the fourth,
        // org 100103.
        ask("getOrgByPage?page=2&row=3", "{\"tenantId\":1001}")
                .andExpect(jsonPath("$.total").value(4))
                .andExpect(jsonPath("$.result[0].orgId").value(100103));
        // Only the purchaser company differs between these two calls, so the status depends on
        // that pair.
        ask("coordination/status", "{\"purchaserCompanyId\":5001,\"purchaserTenantId\":1001,\"sellerCompanyId\":5003,"
                + "\"sellerTenantId\":2002}").andExpect(jsonPath("$.result").value(true));
        ask("coordination/status", "{\"purchaserCompanyId\":5002,\"purchaserTenantId\":1001,\"sellerCompanyId\":5003,"
                + "\"sellerTenantId\":2002}").andExpect(jsonPath("$.result").value(false));
        ask("coordination/attachment", "{\"invoiceCode\":\"3100223130\",\"invoiceNo\":\"00012345\",\"fileType\":\"1\"}")
                .andExpect(jsonPath("$.result[0].fileName").value("contract.pdf"));
        // The % signs are sent as part of the name.
        ask("companys", "{\"companyName\":\"%示例电子%\"}").andExpect(jsonPath("$.result[0].companyId").value(5004));
        // Two of tenant 2002's companies match the tax number fragment.
        ask("companys/taxNum", "{\"tenantId\":2002,\"taxNum\":\"9144\"}").andExpect(jsonPath("$.result.length()").value(2));
        // a search without its tenant fails in the service, which answers its own error
        ask("companys/taxNum", "{\"taxNum\":\"9144\"}").andExpect(jsonPath("$.code").value(40001));
    }
}
