/*
 * Creates seller companies for tenants 940301 and 940302 through the create route and queries them
 * through the companies route. The first test shows that a tax number is unique per tenant, not
 * across tenants. The second shows how matchType and paging shape the companies answer, and which
 * missing fields are refused. Rows of both tenants and one Redis key are removed after each test,
 * so each test starts from no sellers.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.calnelor.phoenix.cache.util.RedisUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * A tenant's seller companies, POST /tenant-company/create (once per tax number) and
 * POST /tenant-company/companies (by name, prefix / full / eq).
 */
@SpringBootTest
@AutoConfigureMockMvc
class TenantCompanyTest {

    /**
     * Used in both tenants, so the uniqueness checks can tell per-tenant from global.
     */
    private static final String TAX_1 = "91440100MA5K940301";
    private static final String TAX_2 = "91440100MA5K940302";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * Deletes the Redis entry for TAX_1 in 940301 along with the rows, so a later create of that
     * pair meets neither.
     */
    @AfterEach
    void removeRowsAndCache() {
        jdbcTemplate.update("DELETE FROM t_tenant_company WHERE tenant_id IN (940301, 940302)");
        redisUtil.del("seller:940301:" + TAX_1);
    }

    private ResultActions ask(String route, String body) throws Exception {
        return mockMvc.perform(post("/ms/api/v1/purconfig/tenant-company/" + route)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private static String seller(long tenantId, String taxNo, String name) {
        return "{\"tenantId\":" + tenantId + ",\"companyTaxNo\":\"" + taxNo + "\",\"companyName\":\"" + name + "\"}";
    }

    @Test
    void createsSellersOnceAndListsThemByName() throws Exception {
        // The success message embeds the tax number.
        ask("create", seller(940301, TAX_1, "示例销方一号有限公司")).andExpect(jsonPath("$.msg").value("销方税号:" + TAX_1 + "创建成功!"));
        ask("create", seller(940301, TAX_2, "示例销方二号有限公司")).andExpect(jsonPath("$.code").value(1));
        // The same tax number in another tenant is accepted.
        ask("create", seller(940302, TAX_1, "示例销方一号有限公司")).andExpect(jsonPath("$.code").value(1));
        // A repeat in 940301 answers with the already-exists message; the count of 2 below shows
        // no row was added.
        ask("create", seller(940301, TAX_1, "示例销方一号有限公司")).andExpect(jsonPath("$.msg").value("销方税号:" + TAX_1 + "已存在!"));
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM t_tenant_company WHERE tenant_id = 940301", Integer.class))
                .isEqualTo(2);

        // Without matchType, a name start that both names share finds both, TAX_1 first.
        ask("companies", "{\"tenantId\":940301,\"companyName\":\"示例销方\"}")
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows[0].companyTaxNo").value(TAX_1));
        ask("companies", "{\"tenantId\":940302,\"companyName\":\"示例销方\"}").andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void matchTypesPagingAndMissingFields() throws Exception {
        ask("create", seller(940301, TAX_1, "示例销方一号有限公司"));
        ask("create", seller(940301, TAX_2, "示例销方二号有限公司"));

        // A fragment from inside the name finds nothing by default, so the default match is by
        // prefix.
        ask("companies", "{\"tenantId\":940301,\"companyName\":\"二号\"}").andExpect(jsonPath("$.total").value(0));
        // full finds the inner fragment.
        ask("companies", "{\"tenantId\":940301,\"companyName\":\"二号\",\"matchType\":\"full\"}")
                .andExpect(jsonPath("$.rows[0].companyTaxNo").value(TAX_2));
        // eq needs the whole name, so the shared start finds nothing.
        ask("companies", "{\"tenantId\":940301,\"companyName\":\"示例销方\",\"matchType\":\"eq\"}")
                .andExpect(jsonPath("$.total").value(0));
        // With 1 row per page, page 2 holds the second of the two rows, TAX_2, so pageIndex is
        // 1-based and rows keep the TAX_1, TAX_2 order.
        ask("companies", "{\"tenantId\":940301,\"companyName\":\"示例销方\",\"pageIndex\":2,\"pageRowCount\":1}")
                .andExpect(jsonPath("$.rows[0].companyTaxNo").value(TAX_2));

        // Missing fields answer with code 0 and a message rather than an HTTP failure.
        ask("create", "{\"tenantId\":940301,\"companyName\":\"x\"}")
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("销方公司税号不能为空"));
        ask("companies", "{\"tenantId\":940301}")
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("公司名称不能为空"));
    }
}
