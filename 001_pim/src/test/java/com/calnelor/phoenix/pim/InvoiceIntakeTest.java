/*
 * Drives the service's message intake end to end. The tests build purchaser and seller invoice
 * messages as JSON and publish them to topicExchange. They then poll the database until the
 * request rows are handled and the resulting invoices carry purchaser org and compliance data.
 * Acknowledgements are read from a test queue bound to pim.resp.recognize.queue. Request message
 * ids lie in 1200000 to 1299999 and every invoice uses CODE, which is how cleanUp, count and
 * replies pick out this test's rows and messages. FailurePassThroughTest reuses the static
 * constants and helpers.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Invoice intake: messages published to the six pim.req.*.queue routing keys of topicExchange,
 * as the sending services publish them, are stored once per message and turned into invoices with
 * their items and their compliance status; the recognize source is acknowledged on pim.resp.recognize.queue.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class InvoiceIntakeTest {

    /**
     * Invoice code shared by every invoice these tests create; cleanUp deletes everything carrying
     * it, so other data must not use this code.
     */
    static final String CODE = "3100000012";
    /**
     * Both tax numbers go into every message; the assertions expect them to resolve to purchaser
     * group 1001, company 5001 and org 100101.
     */
    static final String PURCHASER_TAX_NO = "91310000MA1K000001";
    static final String SELLER_TAX_NO = "91440100MA5K000003";

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private RabbitAdmin rabbitAdmin;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Non-durable reply queue that is declared and purged before each test, so replies from
     * earlier runs are never read.
     */
    private static final String REPLY_QUEUE = "pim.test.resp.recognize";

    @BeforeAll
    static void services() throws Exception {
        // Started once for the class, before any message is published.
        PurconfigServer.ensureStarted();
    }

    @BeforeEach
    void setUp() {
        // Cleanup runs before as well as after, so rows left by an interrupted run cannot skew the
        // counts below.
        cleanUp();
        // stands for the recognition side's queue of pim.resp.recognize.queue
        Queue queue = new Queue(REPLY_QUEUE, false);
        rabbitAdmin.declareQueue(queue);
        // Binding under routing key pim.resp.recognize.queue lets the test receive what the
        // service publishes with that key.
        rabbitAdmin.declareBinding(BindingBuilder.bind(queue).to(new TopicExchange("topicExchange")).with("pim.resp.recognize.queue"));
        // Purging drops replies to earlier runs that the binding may still hold.
        rabbitAdmin.purgeQueue(REPLY_QUEUE, false);
    }

    @AfterEach
    void cleanUp() {
        cleanUp(jdbcTemplate);
    }

    /**
     * Child tables go first because their deletes select invoice ids from pim_invoice_main by
     * CODE, and log and response rows are found through pim_invoice_in_req. The main and request
     * tables therefore have to be emptied last, or those subselects would match nothing and leave
     * orphans.
     */
    static void cleanUp(JdbcTemplate jdbc) {
        String ids = "select id from pim_invoice_main where invoice_code = ?";
        for (String table : new String[]{"pim_invoice_item", "pim_invoice_history", "pim_invoice_business_tag"}) {
            // The table name is concatenated from the fixed array only; the invoice code stays a
            // bound parameter.
            jdbc.update("delete from " + table + " where invoice_id in (" + ids + ")", CODE);
        }
        jdbc.update("delete from pim_invoice_compliance where outer_id in (" + ids + ")", CODE);
        jdbc.update("delete from pim_invoice_out_req where invoice_code = ?", CODE);
        jdbc.update("delete from pim_invoice_main where invoice_code = ?", CODE);
        // Log rows share their id with the request row, so they are selected by request id.
        jdbc.update("delete from pim_invoice_log where id in (select id from pim_invoice_in_req where req_msg_id between 1200000 and 1299999)");
        jdbc.update("delete from pim_invoice_in_resp where req_id in (select id from pim_invoice_in_req where req_msg_id between 1200000 and 1299999)");
        jdbc.update("delete from pim_invoice_in_req where req_msg_id between 1200000 and 1299999");
    }

    @Test
    void sixSourcesStoreTheirInvoicesAndRecognizeIsAcknowledged() {
        // Two recognize messages plus one for each of the other five routing keys give seven
        // requests: msg ids 1200101 to 1200107 and invoice numbers 12100101 to 12100107.
        publish("pim.req.recognize.queue", purchaserMessage(1200101, 31, "12100101", null), null);
        publish("pim.req.recognize.queue", purchaserMessage(1200102, 31, "12100102", null), null);
        // Auth and verify messages carry a taskId header, verify also verifyOrig 8, and each sets
        // its status field to 1.
        publish("pim.req.auth.queue", purchaserMessage(1200103, 22, "12100103", "authStatus"), headers("taskId", "T1200103"));
        publish("pim.req.verify.queue", purchaserMessage(1200104, 21, "12100104", "veriStatus"), headers("taskId", "T1200104", "verifyOrig", "8"));
        publish("pim.req.sellerDirect.queue", sellerMessage(1200105, 11, "12100105", "201.00"), null);
        publish("pim.req.sellerExtract.queue", sellerMessage(1200106, 12, "12100106", "202.00"), null);
        publish("pim.req.sellerManual.queue", sellerMessage(1200107, 13, "12100107", "203.00"), null);

        // The first wait covers handling of all seven requests; the second covers the follow-up
        // work that fills purchaser org, title and compliance status afterwards.
        waitFor(() -> jdbcTemplate.queryForObject("select count(*) from pim_invoice_in_req where req_msg_id between 1200101 and 1200107"
                + " and process_status = 1", Integer.class) == 7);
        // the follow-up triggers run after the request is marked handled; compliance is computed for every source
        waitFor(() -> jdbcTemplate.queryForObject("select count(*) from pim_invoice_main where invoice_code = ? and purchaser_org_id > 0"
                + " and title_ok_flag > 0 and compliance_status in (1, 2)", Integer.class, CODE) == 7);
        List<Map<String, Object>> invoices = jdbcTemplate.queryForList("select invoice_no, invoice_orig, purchaser_group_id,"
                + " purchaser_company_id, purchaser_org_id, title_ok_flag, (select count(*) from pim_invoice_item i where i.invoice_id = m.id) items"
                + " from pim_invoice_main m where invoice_code = ? order by invoice_no", CODE);
        assertEquals(7, invoices.size());
        // Rows are ordered by invoice number, which follows publish order, so origins[i] is the
        // reqFrom of message i: 31 twice for recognize, 22 auth, 21 verify, then 11, 12 and 13 for
        // the seller sources.
        int[] origins = {31, 31, 22, 21, 11, 12, 13};
        for (int i = 0; i < 7; i++) {
            Map<String, Object> invoice = invoices.get(i);
            // For i = 0 this gives 12100101; the single appended digit only works for up to nine
            // invoices.
            assertEquals("121001" + "0" + (i + 1), invoice.get("invoice_no"));
            assertEquals(origins[i], ((Number) invoice.get("invoice_orig")).intValue());
            assertEquals(1L, ((Number) invoice.get("items")).longValue());
            // the follow-up triggers found the purchaser company and its org (seller sources by tax number)
            assertEquals(1001L, ((Number) invoice.get("purchaser_group_id")).longValue());
            assertEquals(5001L, ((Number) invoice.get("purchaser_company_id")).longValue());
            assertEquals(100101L, ((Number) invoice.get("purchaser_org_id")).longValue());
            assertEquals(1, ((Number) invoice.get("title_ok_flag")).intValue());
        }
        // the seller sources are compared with the seller's own copy of the invoice
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from pim_invoice_main where invoice_code = ?"
                + " and invoice_no in ('12100105', '12100106', '12100107') and data_ok_flag = 0", Integer.class, CODE));
        // Seller messages send the item taxRate as the fraction 0.13, yet the stored item holds
        // 13, the form purchaser messages use.
        assertEquals("13", jdbcTemplate.queryForObject("select i.tax_rate from pim_invoice_item i join pim_invoice_main m"
                + " on i.invoice_id = m.id where m.invoice_no = '12100105'", String.class));
        // The log row keeps the message content, so the invoice number of 1200106 appears in its
        // JSON.
        assertTrue(jdbcTemplate.queryForObject("select log_json from pim_invoice_log where id = (select id from pim_invoice_in_req"
                + " where req_msg_id = 1200106)", String.class).contains("\"invoiceNo\":\"12100106\""));

        // Two replies per recognize message are expected, a receipt and an added notice, each
        // matched through originalMsgId.
        List<JSONObject> replies = replies(4);
        for (long msgId : new long[]{1200101, 1200102}) {
            assertTrue(replies.stream().anyMatch(r -> r.getLongValue("originalMsgId") == msgId && "影像识别信息接收成功".equals(r.getString("message"))));
            assertTrue(replies.stream().anyMatch(r -> r.getLongValue("originalMsgId") == msgId && "影像识别信息新增成功".equals(r.getString("message"))));
        }
    }

    /**
     * A redelivered message reuses its stored row; a body failing validation is recorded as failed
     * (recognize also answers it); a seller invoice without coordination is not taken in.
     */
    @Test
    void duplicateInvalidAndUncoordinatedMessages() {
        // The same string is published twice, with the second send only after the first is
        // handled, to act as a redelivery.
        String first = purchaserMessage(1200201, 31, "12100201", null);
        publish("pim.req.recognize.queue", first, null);
        waitFor(() -> count("process_status = 1 and req_msg_id = ?", 1200201) == 1);
        publish("pim.req.recognize.queue", first, null);
        JSONObject noGroup = JSON.parseObject(purchaserMessage(1200202, 31, "12100202", null));
        // Without purchaserGroupId the body fails validation, and the reply names the missing
        // purchaser group.
        noGroup.getJSONObject("invoiceMain").remove("purchaserGroupId");
        publish("pim.req.recognize.queue", noGroup.toJSONString(), null);
        // The amount "2o3.00" contains a letter, so it fails the amount format check and the
        // request is stored as failed with that remark.
        publish("pim.req.sellerManual.queue", sellerMessage(1200203, 13, "12100203", "2o3.00"), null);
        JSONObject uncoordinated = JSON.parseObject(sellerMessage(1200204, 11, "12100204", "204.00"));
        // A seller tax number other than SELLER_TAX_NO; no request row at all is expected for this
        // message.
        uncoordinated.getJSONObject("invoiceMain").put("sellerTaxNo", "91320500MA1K000002");
        publish("pim.req.sellerDirect.queue", uncoordinated.toJSONString(), null);

        // Of the five replies, 1200201 must have two receipts, one per delivery, and 1200202 its
        // validation failure.
        List<JSONObject> replies = replies(5);
        assertEquals(2, replies.stream().filter(r -> r.getLongValue("originalMsgId") == 1200201 && r.getString("message").contains("接收成功")).count());
        assertTrue(replies.stream().anyMatch(r -> r.getLongValue("originalMsgId") == 1200202 && "消息校验失败:购方集团不能为空".equals(r.getString("message"))));
        // The two failed requests are 1200202 and 1200203; the redelivery adds no row for 1200201,
        // and 1200204 leaves none.
        waitFor(() -> count("process_status = ?", 2) == 2);
        assertEquals(1, count("req_msg_id = ?", 1200201));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from pim_invoice_main where invoice_no = '12100201'", Integer.class));
        assertEquals("消息校验失败:含税金额格式不正确", jdbcTemplate.queryForObject(
                "select process_remark from pim_invoice_in_req where req_msg_id = 1200203", String.class));
        assertEquals(0, count("req_msg_id = ?", 1200204));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from pim_invoice_main where invoice_no in ('12100202', '12100203')", Integer.class));
    }

    /**
     * Counts request rows within the test's id range; the caller's condition must hold exactly one
     * placeholder, bound to arg.
     */
    private int count(String where, Object arg) {
        return jdbcTemplate.queryForObject("select count(*) from pim_invoice_in_req where req_msg_id between 1200000 and 1299999 and " + where, Integer.class, arg);
    }

    /**
     * Publishes like RabbitmqService.sendByTopicExchange, with the headers the sender adds.
     */
    private void publish(String routingKey, String body, Map<String, String> headers) {
        // When headers is null the message goes out without extra headers, as the recognize and
        // seller sources send it.
        rabbitTemplate.convertAndSend("topicExchange", routingKey, body, m -> {
            if (headers != null) {
                m.getMessageProperties().getHeaders().putAll(headers);
            }
            return m;
        });
    }

    /**
     * Collects replies of this test's id range until expected is reached or 60 s pass, then
     * asserts the exact count. Replies past expected stay on the queue and are purged by the next
     * setUp.
     */
    private List<JSONObject> replies(int expected) {
        List<JSONObject> replies = new ArrayList<>();
        long end = System.currentTimeMillis() + 60000;
        while (replies.size() < expected && System.currentTimeMillis() < end) {
            Message reply = rabbitTemplate.receive(REPLY_QUEUE, 1000);
            if (reply != null) {
                JSONObject json = JSON.parseObject(new String(reply.getBody()));
                // Replies to messages outside the test range are consumed and ignored.
                if (json.getLongValue("originalMsgId") >= 1200000 && json.getLongValue("originalMsgId") <= 1299999) {
                    replies.add(json);
                }
            }
        }
        assertEquals(expected, replies.size(), "replies " + replies);
        return replies;
    }

    /**
     * Pairs the arguments as key, value; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    static Map<String, String> headers(String... kv) {
        Map<String, String> headers = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            headers.put(kv[i], kv[i + 1]);
        }
        return headers;
    }

    /**
     * Polls every 500 ms and fails the test once 60 s pass without the condition holding; an
     * interrupt is rethrown unchecked.
     */
    static void waitFor(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.get()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A recognize, auth or verify message (purchaser side) of one invoice with one item.
     */
    static String purchaserMessage(long msgId, int reqFrom, String invoiceNo, String statusField) {
        // The ordered flag keeps insertion order, so the fields are serialized in the order they
        // are put.
        JSONObject main = new JSONObject(true);
        main.put("invoiceCode", CODE);
        main.put("invoiceNo", invoiceNo);
        main.put("invoiceType", "s");
        main.put("paperDrewDate", "20261201");
        main.put("purchaserGroupId", 1001);
        main.put("purchaserTaxNo", PURCHASER_TAX_NO);
        main.put("purchaserName", "上海示例商贸有限公司");
        main.put("sellerTaxNo", SELLER_TAX_NO);
        main.put("sellerName", "广州示例科技有限公司");
        main.put("amountWithoutTax", "100.00");
        main.put("taxAmount", "13.00");
        main.put("amountWithTax", "113.00");
        main.put("status", 1);
        // Recognize messages pass null and carry no status field; auth sets authStatus and verify
        // sets veriStatus to 1.
        if (statusField != null) {
            main.put(statusField, 1);
        }
        JSONObject item = new JSONObject(true);
        item.put("cargoName", "*食品*饼干");
        item.put("amountWithoutTax", "100.00");
        item.put("taxRate", "13");
        item.put("taxAmount", "13.00");
        item.put("amountWithTax", "113.00");
        JSONObject message = new JSONObject(true);
        message.put("msgId", msgId);
        message.put("reqFrom", reqFrom);
        message.put("invoiceMain", main);
        // One item whose amounts equal the main ones: 100.00 plus 13.00 tax gives 113.00.
        message.put("invoiceDetails", new Object[]{item});
        return message.toJSONString();
    }

    /**
     * A seller-side message (direct, extract, manual): item tax rate as a fraction.
     */
    static String sellerMessage(long msgId, int reqFrom, String invoiceNo, String amountWithTax) {
        JSONObject main = new JSONObject(true);
        // Seller messages reuse msgId as the invoice id and name purchaser company 5001 directly.
        main.put("id", msgId);
        main.put("invoiceCode", CODE);
        main.put("invoiceNo", invoiceNo);
        main.put("invoiceType", "s");
        main.put("paperDrewDate", "20261201");
        main.put("purchaserTaxNo", PURCHASER_TAX_NO);
        main.put("purchaserName", "上海示例商贸有限公司");
        main.put("sellerTaxNo", SELLER_TAX_NO);
        main.put("sellerName", "广州示例科技有限公司");
        main.put("purchaserGroupId", 1001);
        main.put("purchaserId", 5001);
        main.put("amountWithoutTax", "200.00");
        main.put("taxAmount", "26.00");
        // The amount is passed in, so a test can send a malformed value; the item keeps 226.00.
        main.put("amountWithTax", amountWithTax);
        main.put("status", 1);
        JSONObject item = new JSONObject(true);
        item.put("cargoName", "*电子*芯片");
        item.put("amountWithoutTax", "200.00");
        item.put("taxRate", "0.13");
        item.put("taxAmount", "26.00");
        item.put("amountWithTax", "226.00");
        JSONObject message = new JSONObject(true);
        message.put("msgId", msgId);
        message.put("reqFrom", reqFrom);
        message.put("invoiceMain", main);
        message.put("invoiceDetails", new Object[]{item});
        // Seller messages carry an empty salesBills array.
        message.put("salesBills", new Object[0]);
        return message.toJSONString();
    }
}
