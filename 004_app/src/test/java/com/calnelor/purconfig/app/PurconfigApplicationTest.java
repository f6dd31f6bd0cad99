/*
 * Creates two auth blocks with status 1 for two companies and reads them back through the list
 * endpoint. It then checks that status 3 is refused with code 10001 and a message.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The app started against the real purconfig service: the auth-block list pages from 1, falls back
 * to 20 rows and takes only status 1 or 2.
 */
class PurconfigApplicationTest extends AppTestBase {

    @Test
    void listAuthBlockPagesFromOneAndDefaultsTheSize() throws IOException {
        post("/auth-block/createAuthBlock", """
                {"status":1,"companys":[{"sysOrgId":9500101,"companyId":9500001,"companyName":"One","companyTaxNo":"91950000MA0000001A"}]}""");
        post("/auth-block/createAuthBlock", """
                {"status":1,"companys":[{"sysOrgId":9500102,"companyId":9500002,"companyName":"Two","companyTaxNo":"91950000MA0000002B"}]}""");

        // With one row a page, page 2 holds exactly one of the two blocks, and the test expects it
        // to be the block created first.
        JsonNode secondPage = post("/auth-block/listAuthBlock", """
                {"status":1,"pageIndex":2,"pageSize":1}""");
        // A page index and size of 0 are not refused, and both blocks come back, so a zero size is
        // replaced rather than used.
        JsonNode defaultSize = post("/auth-block/listAuthBlock", """
                {"status":1,"pageIndex":0,"pageSize":0}""");

        assertThat(secondPage.get("result")).hasSize(1);
        assertThat(secondPage.get("result").get(0).get("companyId").asLong()).isEqualTo(9500001L);
        assertThat(defaultSize.get("result")).hasSize(2);
    }

    @Test
    void listAuthBlockRejectsStatusOtherThanOneOrTwo() throws IOException {
        JsonNode response = post("/auth-block/listAuthBlock", """
                {"status":3,"pageIndex":1,"pageSize":10}""");

        assertThat(response.get("code").asInt()).isEqualTo(10001);
        assertThat(response.get("message").asText()).isEqualTo("数据状态不正确");
    }
}
