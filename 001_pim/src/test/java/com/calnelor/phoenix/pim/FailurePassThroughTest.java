/*
 * Publishes verify and auth failure messages to topicExchange and reads what the service forwards
 * to the cooperation bus queue, keyed by the businessNo header, which carries the taskId that was
 * sent. It checks the event type and customer headers, the unchanged verify body and the
 * out-request row recorded for it. It also checks that a failure lacking invoice headers is
 * dropped, and how auth failures are reshaped by their code. The test inserts its own invoice row
 * and removes it, together with the intake rows, before and after each run.
 */
package com.calnelor.phoenix.pim;

import static com.calnelor.phoenix.pim.InvoiceIntakeTest.CODE;
import static com.calnelor.phoenix.pim.InvoiceIntakeTest.headers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.sqs.SQSQueues;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Failure pass-through: verify and auth failures published to pim.req.verify.fail.queue and
 * pim.req.auth.fail.queue are forwarded to the cooperation bus queue with their routing headers.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class FailurePassThroughTest {

    /**
     * Id of the invoice row this test inserts; the hung auth failure body refers to the same id,
     * so the service can store its hang state on it.
     */
    private static final long INVOICE_ID = 1200301L;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private RabbitAdmin rabbitAdmin;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void setUp() {
        // the cooperation bus consumes this queue; here it only has to exist to keep what is sent
        rabbitAdmin.declareQueue(new Queue(SQSQueues.MEDIUM_SEND_COOPERATION_QUEUE));
        // Clearing first keeps rows left by an aborted run from adding a second out-request row or
        // a duplicate invoice.
        cleanUp();
    }

    @AfterEach
    void cleanUp() {
        // Reuses the intake cleanup, which removes rows tied to invoice code CODE and to request
        // ids 1200000 to 1299999; the inserted invoice is also deleted by its id.
        InvoiceIntakeTest.cleanUp(jdbcTemplate);
        jdbcTemplate.update("delete from pim_invoice_main where id = ?", INVOICE_ID);
    }

    @Test
    void failuresAreForwardedToTheCooperationBus() {
        PimInvoiceMainEntity invoice = new PimInvoiceMainEntity();
        invoice.setId(INVOICE_ID);
        invoice.setInvoiceCode(CODE);
        invoice.setInvoiceNo("12100301");
        // This stored invoice is the row the code 900012 failure updates with hang status 1 and
        // its remark.
        pimInvoiceMainDao.insertSelective(invoice);
        String verifyFail = "{\"code\":0,\"message\":\"查验不一致\"}";

        publish("pim.req.verify.fail.queue", verifyFail, headers("taskId", "T1200301", "customerNo", "C12", "invoiceNo", "12100301", "invoiceCode", CODE));
        // the invoice headers are required: without invoiceNo nothing is forwarded
        publish("pim.req.verify.fail.queue", verifyFail, headers("taskId", "T1200302", "invoiceCode", CODE));
        publish("pim.req.auth.fail.queue", "{\"code\":900012,\"message\":\"发票已挂起\",\"result\":{\"id\":" + INVOICE_ID
                + ",\"invoiceNo\":\"12100301\",\"invoiceCode\":\"" + CODE + "\",\"authStatus\":5,\"hangStatus\":1,\"hangRemark\":\"税局挂起\"}}",
                headers("taskId", "T1200303", "customerNo", "C12", "invoiceNo", "12100301", "invoiceCode", CODE));
        publish("pim.req.auth.fail.queue", "{\"code\":-1,\"message\":\"勾选失败\",\"result\":{\"invoiceNo\":\"12100301\",\"hangStatus\":3,\"authStatus\":5}}",
                headers("taskId", "T1200304", "invoiceNo", "12100301", "invoiceCode", CODE));

        // Three forwards are expected: the first verify failure and both auth failures. The second
        // verify failure, which lacks invoiceNo, must not appear, and busMessages would fail on a
        // fourth.
        Map<String, Message> sent = busMessages(3);
        Message verifyBack = sent.get("T1200301");
        assertEquals("verifyResultBack", verifyBack.getMessageProperties().getHeaders().get("eventType"));
        assertEquals("C12", verifyBack.getMessageProperties().getHeaders().get("customerNo"));
        assertEquals(verifyFail, new String(verifyBack.getBody()));
        // Forwarding the verify failure also leaves exactly one out-request row for invoice
        // 12100301 in the send state this query filters on.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from pim_invoice_out_req where invoice_no = '12100301'"
                + " and send_to = 2 and send_status = 1", Integer.class));
        assertFalse(sent.containsKey("T1200302"));

        // codes 900012/900026 carry the whole invoice; its hang state is stored first
        JSONObject hung = JSON.parseObject(new String(sent.get("T1200303").getBody()));
        assertEquals("authResultBack", sent.get("T1200303").getMessageProperties().getHeaders().get("eventType"));
        assertEquals(5, hung.getJSONObject("result").getIntValue("authStatus"));
        assertEquals(1, pimInvoiceMainDao.selectByPrimaryKey(INVOICE_ID).getHangStatus());
        assertEquals("税局挂起", pimInvoiceMainDao.selectByPrimaryKey(INVOICE_ID).getHangRemark());
        // other codes carry number, code and the hang state, anything but HANG reading as DEFAULT
        JSONObject other = JSON.parseObject(new String(sent.get("T1200304").getBody())).getJSONObject("result");
        assertEquals(CODE, other.getString("invoiceCode"));
        // The body sent hangStatus 3, which is not HANG, so it comes out as 0, and authStatus from
        // the body is not carried over.
        assertEquals(0, other.getIntValue("hangStatus"));
        assertFalse(other.containsKey("authStatus"));
    }

    /**
     * Sends the string body with the given headers added to the message properties; unlike the
     * intake helper, headers must not be null here.
     */
    private void publish(String routingKey, String body, Map<String, String> headers) {
        rabbitTemplate.convertAndSend("topicExchange", routingKey, body, m -> {
            m.getMessageProperties().getHeaders().putAll(headers);
            return m;
        });
    }

    /**
     * The bus messages of this test (businessNo T12003xx) by businessNo, waiting for at least the
     * expected number and then a little for any unexpected one.
     */
    private Map<String, Message> busMessages(int expected) {
        // The loop ends 60 s after it starts, or 2 s after the expected count is first reached,
        // whichever comes first, so a late unexpected forward is still caught by the size check.
        Map<String, Message> sent = new HashMap<>();
        long end = System.currentTimeMillis() + 60000;
        long settle = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(end, settle)) {
            Message message = rabbitTemplate.receive(SQSQueues.MEDIUM_SEND_COOPERATION_QUEUE, 1000);
            Object businessNo = message == null ? null : message.getMessageProperties().getHeaders().get("businessNo");
            // Messages without businessNo, or from other tests, are taken off the queue and
            // dropped, so they never count.
            if (businessNo != null && businessNo.toString().startsWith("T12003")) {
                sent.put(businessNo.toString(), message);
                // settle is set only once, so messages arriving later do not extend the two-second
                // window.
                if (sent.size() >= expected && settle == Long.MAX_VALUE) {
                    settle = System.currentTimeMillis() + 2000;
                }
            }
        }
        assertEquals(expected, sent.size(), "bus messages " + sent.keySet());
        return sent;
    }
}
