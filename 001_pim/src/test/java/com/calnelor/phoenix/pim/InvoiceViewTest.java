/*
 * Checks the routes that show a single invoice against the QueryTestBase fixture. Each post
 * expects code 1 when data is found and 0 when it is not, then reads one field or a joined column
 * from the answer. Lookups that carry orgIds only find invoices belonging to those orgs.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

/**
 * The views of one invoice (by id and by number, items, history, images, compliance, what
 * each origin said of it, how its message was dealt with).
 */
class InvoiceViewTest extends QueryTestBase {

    @Test
    void viewsOfOneInvoice() throws Exception {
        // Invoice 1150001 is found because it belongs to org 1150101, the only org the caller
        // sends.
        assertEquals("11500001", post("pim-invoice-query/getById", "{\"invoiceId\":1150001,\"orgIds\":[1150101]}", 1).path("result").path("invoiceNo").asText());
        assertEquals("1150002", post("pim-invoice-query/getInvoiceByInvoiceNo", "{\"invoiceNo\":\"11500002\",\"invoiceCode\":\"3300111100\"}", 1)
                .path("result").path("id").asText());
        assertEquals("钢材,铝材", column(post("pim-invoice-query/getDetail", "{\"invoiceId\":1150001}", 1), "cargoName"));
        assertEquals("认证成功,底账同步", column(post("pim-invoice-query/getHistory", "{\"invoiceId\":1150001}", 1), "opRemark"));
        assertEquals("1150131,1150132", column(post("pim-invoice-query/getAttachImages", "{\"invoiceId\":1150001}", 1), "imageId"));
        // Compliance rows are keyed by outerId together with outerFrom, not by invoiceId.
        assertEquals("1,2", column(post("pim-invoice-query/getCompliance", "{\"outerId\":1150001,\"outerFrom\":1}", 1), "seqNum"));
        // There is one compare row per origin, and the two columns pair up by position: origin 21
        // reported 101.00 and origin 22 reported 100.00.
        JsonNode compare = post("pim-invoice-query/getCompareInfo", "{\"invoiceId\":1150001}", 1);
        assertEquals("21,22", column(compare, "compareFrom"));
        assertEquals("101.00,100.00", column(compare, "amountWithoutTax"));
        // The message lookup needs both reqMsgId and reqFrom; the same id with reqFrom 22 is not
        // found, as the second test shows.
        assertEquals("发票号码为空", post("pim-invoice-query/getMsgDealResult", "{\"reqMsgId\":1150152,\"reqFrom\":21}", 1).path("result").path("processRemark").asText());
    }

    @Test
    void invoicesOutsideTheCallersOrgsAndUnknownMessagesAreNotFound() throws Exception {
        // Invoice 1150003 is not in org 1150101, so the lookup that found 1150001 answers code 0
        // with a not-found message.
        assertEquals("未查询到发票信息", post("pim-invoice-query/getById", "{\"invoiceId\":1150003,\"orgIds\":[1150101]}", 0).path("message").asText());
        // This id has no invoice in the fixture, so the route answers code 0.
        post("pim-invoice-query/getCompareInfo", "{\"invoiceId\":1159999}", 0);
        assertEquals("未查询到消息", post("pim-invoice-query/getMsgDealResult", "{\"reqMsgId\":1150152,\"reqFrom\":22}", 0).path("message").asText());
    }
}
