/*
 * Sends tax-ware pushes through the Janus client to the running Spring Boot app and checks what
 * lands in the invoice tables. push puts the service type, tenant 1300001 and a company tax number
 * in a SealedMessage header and delivers it to the host and port from JanusProperties. invoice
 * builds the JSON of one pushed invoice. StandinServer must be up before any test, because the
 * amounts and items saved come from elements the app fetches there. cleanUp removes the rows after
 * each test, so tests do not see each other's data.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.sqs.SQSQueues;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Tax-ware pushes delivered by the Janus client to the listener JanusConfiguration registered: AP3/AP4 fetch the
 * invoice's elements from the tax-ware service (stand-in data of tenant 1300001) and save it with its items, AP7
 * saves customs payment books.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class TaxWarePushTest {

    /**
     * Invoice numbers any test may write; 13000009 is pushed but expected never to be saved. The
     * four match the four placeholders in cleanUp and in the count query.
     */
    private static final Object[] INVOICES = {"13000001", "13000002", "13000003", "13000009"};

    @Autowired
    private JanusProperties janusProperties;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeAll
    static void standin() throws Exception {
        StandinServer.ensureStarted();
    }

    @AfterEach
    void cleanUp() {
        // Item rows go before their main rows.
        jdbcTemplate.update("delete from pim_invoice_item where invoice_no in (?, ?, ?, ?)", INVOICES);
        jdbcTemplate.update("delete from pim_invoice_main where invoice_no in (?, ?, ?, ?)", INVOICES);
        // In LIKE, _ matches one character, so this removes the books 130000000000000000 through
        // 130000000000000009, which include both pushed by AP7.
        jdbcTemplate.update("delete from pim_invoice_covering_warrant where tax_bill_no like '13000000000000000_'");
    }

    private boolean push(String serviceType, String payload) {
        SealedMessage message = new SealedMessage();
        message.getHeader().setRequestName(SQSQueues.TAX_WARE_INVOICE_ELEMENT_PUSH);
        // msgId depends only on the service type, so two pushes of the same type share an id.
        message.getHeader().setMsgId("13-" + serviceType);
        // The tests expect AP3, AP4 and AP7 to be saved and AR1 to write nothing.
        message.getHeader().getOthers().putAll(Map.of("serviceType", serviceType, "tenantId", "1300001", "companyTaxNo", "91330100MA2K130001"));
        message.getPayload().setObj(payload);
        // The tests check the saved rows separately from this boolean.
        return MCFactory.getInstance(janusProperties.getCustomerNo(), janusProperties.getHost(), janusProperties.getPort()).deliver(message);
    }

    private static String invoice(String type, String no, String changeType, String status) {
        // The invoice code is "13000000" plus the number from its seventh character on; for
        // example 13000001 gives code 1300000001.
        return "{\"invoiceType\":\"" + type + "\",\"invoiceCode\":\"13000000" + no.substring(6) + "\",\"invoiceNo\":\"" + no
                + "\",\"changeType\":\"" + changeType + "\",\"status\":\"" + status + "\"}";
    }

    private Map<String, Object> row(String invoiceNo) {
        // items counts the invoice's item rows through invoice_id; queryForMap fails unless
        // exactly one main row has the number.
        return jdbcTemplate.queryForMap("select m.*, (select count(*) from pim_invoice_item i where i.invoice_id = m.id) items"
                + " from pim_invoice_main m where invoice_no = ?", invoiceNo);
    }

    @Test
    void pushedInvoicesAndPaymentBooksAreSaved() {
        assertTrue(push("AP3", "[" + invoice("s", "13000001", "2", "0") + "]"));
        assertTrue(push("AP4", "[" + invoice("c", "13000002", "2", "0") + "," + invoice("ju", "13000003", "2", "0") + "]"));
        // Two payment books; the second has effective tax 200.00 against tax 260.00, which is what
        // the last assertion reads.
        assertTrue(push("AP7", "[{\"customsPaymentNo\":\"130000000000000001\",\"paperDrewDate\":\"20261203\",\"taxAmount\":\"1300.00\",\"effectiveTaxAmount\":\"1300.00\",\"taxPeriod\":\"202612\"},"
                + "{\"customsPaymentNo\":\"130000000000000002\",\"paperDrewDate\":\"20261204\",\"taxAmount\":\"260.00\",\"effectiveTaxAmount\":\"200.00\",\"taxPeriod\":\"202612\"}]"));

        Map<String, Object> special = row("13000001");
        assertEquals("s", special.get("invoice_type"));
        // invoice_orig, the 339 total, status 2 and the two items are not in the pushed JSON; they
        // come from the fetched elements or from the saving code.
        assertEquals(41, special.get("invoice_orig"));
        assertEquals(339, ((Number) special.get("amount_with_tax")).intValue());
        assertEquals(2, special.get("status"));
        assertEquals(1, special.get("special_invoice_flag"));
        assertEquals(2L, ((Number) special.get("items")).longValue());
        Map<String, Object> common = row("13000002");
        // sale_list_flag is not in the pushed JSON either.
        assertEquals(2, common.get("sale_list_flag"));
        assertEquals(2L, ((Number) common.get("items")).longValue());
        assertEquals(2L, ((Number) row("13000003").get("items")).longValue());
        assertEquals(200, jdbcTemplate.queryForObject("select effective_tax_amount from pim_invoice_covering_warrant where tax_bill_no = '130000000000000002'", Integer.class));
    }

    @Test
    void laterPushesUpdateOnlyWhatTheyCarry() {
        push("AP4", "[" + invoice("c", "13000002", "2", "0") + "]");
        // Same invoice again with changeType 1 and status -1: the row ends with status 8 while the
        // purchaser name and both items remain.
        push("AP4", "[" + invoice("c", "13000002", "1", "-1") + "]");
        Map<String, Object> voided = row("13000002");
        assertEquals(8, voided.get("status"));
        assertEquals("杭州示例贸易有限公司", voided.get("purchaser_name"));
        assertEquals(2L, ((Number) voided.get("items")).longValue());

        push("AP7", "[{\"customsPaymentNo\":\"130000000000000001\",\"taxAmount\":\"1300.00\",\"effectiveTaxAmount\":\"1300.00\"}]");
        // This push for the same book carries no taxAmount: tax_amount keeps 1300 while
        // effective_tax_amount and is_check take the new values.
        push("AP7", "[{\"customsPaymentNo\":\"130000000000000001\",\"effectiveTaxAmount\":\"650.00\",\"isCheck\":\"1\"}]");
        Map<String, Object> book = jdbcTemplate.queryForMap("select * from pim_invoice_covering_warrant where tax_bill_no = '130000000000000001'");
        assertEquals(1300, ((Number) book.get("tax_amount")).intValue());
        assertEquals(650, ((Number) book.get("effective_tax_amount")).intValue());
        assertEquals("1", book.get("is_check"));
    }

    @Test
    void unknownInvoicesAndOtherServiceTypesWriteNothing() {
        // Delivery succeeds for 13000009, yet no main row is expected for it.
        assertTrue(push("AP3", "[" + invoice("s", "13000009", "2", "0") + "]"));
        // AR1 is not one of the saved types, so even the known invoice 13000001 writes nothing.
        assertTrue(push("AR1", "[" + invoice("s", "13000001", "2", "0") + "]"));
        // cleanUp has not run yet within this test, so a zero count means neither push wrote a
        // main row.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from pim_invoice_main where invoice_no in (?, ?, ?, ?)", Integer.class, INVOICES));
    }
}
