/*
 * Publishes SealedMessages to the Pub-Sub service through MCFactory, using the application's
 * PubSubProperties, and checks what the running application writes. Assistant invoices published
 * on PURCHASER_ASSIST are read back right after publish returns, through row, which adds an item
 * count. A result published on PHOENIX is caught on a temporary RabbitMQ queue bound to the
 * recognize routing key, then found in the database once the application's recognize intake stores
 * it. After each test, cleanUp waits for that intake to finish, then deletes every row tied to the
 * three invoice numbers in INVOICES.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.calnelor.janus.pubsub.sdk.MCFactory;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubNameEnum;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Pub-Sub messages published to the topics PubSubListener subscribes: purchaser-assistant invoices are saved with
 * their items, recognition results go to the recognize intake queue and are stored with their images.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class PubSubInvoiceTest {

    /**
     * Passed as varargs so the three values fill the three placeholders in each cleanUp statement.
     */
    private static final Object[] INVOICES = {"13000011", "13000012", "13000021"};

    @Autowired
    private PubSubProperties pubSubProperties;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @AfterEach
    void cleanUp() throws InterruptedException {
        // the recognize intake of this context keeps working on the forwarded message: let it finish first
        for (int i = 0; i < 60 && jdbcTemplate.queryForObject("select count(*) from pim_invoice_in_req where invoice_no = '13000021' and process_status = 0", Integer.class) > 0; i++) {
            // The wait is at most 60 polls of 500 ms, about 30 seconds, before the deletes run
            // regardless.
            Thread.sleep(500);
        }
        // Log rows are found through the intake rows' ids, so they must be deleted before the
        // intake rows in the next statement.
        jdbcTemplate.update("delete from pim_invoice_log where id in (select id from pim_invoice_in_req where invoice_no in (?, ?, ?))", INVOICES);
        jdbcTemplate.update("delete from pim_invoice_in_req where invoice_no in (?, ?, ?)", INVOICES);
        jdbcTemplate.update("delete from pim_invoice_item where invoice_no in (?, ?, ?)", INVOICES);
        // Images are found through the main rows' ids, so they must be deleted before the main
        // rows below.
        jdbcTemplate.update("delete from pim_invoice_attach_image where invoice_id in (select id from pim_invoice_main where invoice_no in (?, ?, ?))", INVOICES);
        jdbcTemplate.update("delete from pim_invoice_main where invoice_no in (?, ?, ?)", INVOICES);
    }

    /**
     * The topic's name goes into the header's request name and the payload string becomes the
     * message body.
     */
    private SealedMessage message(PubSubNameEnum topic, String payload) {
        SealedMessage message = new SealedMessage();
        message.getHeader().setRequestName(topic.getName());
        message.getPayload().setObj(payload);
        return message;
    }

    /**
     * Fetches the MCFactory instance for the configured user, password, address and port on every
     * call. The boolean result is asserted true for the valid payloads and false for the empty or
     * status-less ones.
     */
    private boolean publish(SealedMessage message) {
        return MCFactory.getInstance(pubSubProperties.getUsername(), pubSubProperties.getPassword(),
                pubSubProperties.getAddress(), pubSubProperties.getPort()).publish(message);
    }

    /**
     * Builds an assistant payload with one or two details, where the second detail copies the
     * first with a different cargo name. The invoice code is 13000000 plus the number's digits
     * from position 6 onward, so 13000011 gives 1300000011. status is an Object so that null is
     * written into the JSON as null.
     */
    private static String assistInvoice(String no, Object status, String sheetIndex, int items) {
        String item = "{\"cargoName\":\"示例胶带\",\"quantity\":4,\"unitPrice\":10,\"amountWithoutTax\":40,\"taxRate\":0.13,\"taxAmount\":5.2,\"amountWithTax\":45.2}";
        return "{\"invoice\":{\"invoiceCode\":\"13000000" + no.substring(6) + "\",\"invoiceNo\":\"" + no + "\",\"invoiceType\":\"j\",\"status\":" + status
                + ",\"redFlag\":0,\"sheetIndex\":\"" + sheetIndex + "\",\"imgUrl\":\"https://img.example.com/" + no + ".jpg\",\"amountWithTax\":113.00,"
                + "\"purchaserName\":\"杭州示例贸易有限公司\"},\"details\":[" + item + (items > 1 ? "," + item.replace("胶带", "剪刀") : "") + "]}";
    }

    /**
     * Counts the items by invoice_id next to the main row. queryForMap throws unless exactly one
     * main row has the given number.
     */
    private Map<String, Object> row(String invoiceNo) {
        return jdbcTemplate.queryForMap("select m.*, (select count(*) from pim_invoice_item i where i.invoice_id = m.id) items"
                + " from pim_invoice_main m where invoice_no = ?", invoiceNo);
    }

    @Test
    void assistantInvoicesAreSavedThenUpdated() {
        // The two invoices differ in sheetIndex, "1" and "2", which decides which image column
        // receives the URL.
        assertTrue(publish(message(PubSubNameEnum.PURCHASER_ASSIST, assistInvoice("13000011", 0, "1", 2))));
        assertTrue(publish(message(PubSubNameEnum.PURCHASER_ASSIST, assistInvoice("13000012", 0, "2", 2))));
        Map<String, Object> first = row("13000011");
        // The payload's invoice type j is stored as v, and status 0 is stored as 2.
        assertEquals("v", first.get("invoice_type"));
        assertEquals(2, first.get("status"));
        // With sheetIndex "1" the image URL lands in recog_invoice_image_url; with "2" it lands in
        // recog_deduction_image_url, as the next check shows.
        assertEquals("https://img.example.com/13000011.jpg", first.get("recog_invoice_image_url"));
        assertEquals(2L, ((Number) first.get("items")).longValue());
        assertEquals("https://img.example.com/13000012.jpg", row("13000012").get("recog_deduction_image_url"));

        // Re-publishing the same number with status -1 and a single item updates the existing row:
        // its id stays the same, its status becomes 8 and its items drop to one.
        assertTrue(publish(message(PubSubNameEnum.PURCHASER_ASSIST, assistInvoice("13000011", -1, "1", 1))));
        Map<String, Object> voided = row("13000011");
        assertEquals(first.get("id"), voided.get("id"));
        assertEquals(8, voided.get("status"));
        assertEquals(1L, ((Number) voided.get("items")).longValue());
    }

    @Test
    void recognitionResultIsForwardedToTheRecognizeIntake() {
        // This temporary queue follows the same pattern as bind in PimXxlJobTest: neither durable,
        // exclusive nor auto-deleted, and deleted by the test.
        Queue queue = new Queue("pim-test.recognize." + System.nanoTime(), false, false, false);
        amqpAdmin.declareQueue(queue);
        amqpAdmin.declareBinding(new Binding(queue.getName(), Binding.DestinationType.QUEUE, "topicExchange", "pim.req.recognize.queue", null));
        String discernData = "{\"invoiceMain\":{\"invoiceCode\":\"1300000021\",\"invoiceNo\":\"13000021\",\"invoiceType\":\"s\",\"tenantId\":\"1300001\",\"orgId\":\"1300002\","
                + "\"amountWithTax\":\"113.00\",\"checkStatus\":1},\"invoiceDetails\":[{\"cargoName\":\"示例胶带\",\"amountWithTax\":\"45.20\"},{\"cargoName\":\"示例剪刀\",\"amountWithTax\":\"67.80\"}],"
                + "\"ticketAttachment\":[{\"imageId\":\"1300031\",\"imageUrl\":\"https://img.example.com/13000021.jpg\"}]}";

        assertTrue(publish(message(PubSubNameEnum.PHOENIX, discernData)));

        // The test waits up to 10 seconds for the forwarded message.
        Message sent = rabbitTemplate.receive(queue.getName(), 10000);
        assertNotNull(sent);
        MsPimInvoiceSyncRecognizeRequest request = JSON.parseObject(new String(sent.getBody()), MsPimInvoiceSyncRecognizeRequest.class);
        // reqFrom is set to 31, and the string fields tenantId and imageId come back as the longs
        // purchaserGroupId 1300001 and imageId 1300031.
        assertEquals(31, request.getReqFrom());
        assertNotNull(request.getMsgId());
        assertEquals("13000021", request.getInvoiceMain().getInvoiceNo());
        assertEquals(1300001L, request.getInvoiceMain().getPurchaserGroupId());
        assertEquals(2, request.getInvoiceDetails().size());
        assertEquals(1300031L, request.getInvoiceAttachImages().get(0).getImageId());
        // The test's own queue is deleted before waiting, because the application's consumer gets
        // its own copy of the message from the exchange.
        amqpAdmin.deleteQueue(queue.getName());
        // the recognize intake of this context stores the invoice with the image
        InvoiceIntakeTest.waitFor(() -> !jdbcTemplate.queryForList("select i.image_id from pim_invoice_attach_image i join pim_invoice_main m"
                + " on i.invoice_id = m.id where m.invoice_no = ?", "13000021").isEmpty());
        // The stored image row keeps the URL sent in ticketAttachment for image 1300031.
        assertEquals("https://img.example.com/13000021.jpg", jdbcTemplate.queryForObject("select i.image_url from pim_invoice_attach_image i"
                + " join pim_invoice_main m on i.invoice_id = m.id where m.invoice_no = ? and i.image_id = ?", String.class, "13000021", 1300031));
    }

    @Test
    void emptyOrUnreadableMessagesAreAcknowledgedWithoutWriting() {
        // An empty payload makes publish return false.
        SealedMessage empty = message(PubSubNameEnum.PURCHASER_ASSIST, "");
        assertFalse(publish(empty));
        // A payload whose status is null also makes publish return false.
        SealedMessage noStatus = message(PubSubNameEnum.PURCHASER_ASSIST, assistInvoice("13000012", null, "1", 1));
        assertFalse(publish(noStatus));
        MCFactory factory = MCFactory.getInstance(pubSubProperties.getUsername(), pubSubProperties.getPassword(),
                pubSubProperties.getAddress(), pubSubProperties.getPort());
        // Both refused messages are still acknowledged, as the test name says, so neither stays
        // pending.
        assertTrue(factory.isAcknowledged(empty) && factory.isAcknowledged(noStatus));
        // Neither refused message created a main row for invoice 13000012.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from pim_invoice_main where invoice_no = '13000012'", Integer.class));
    }
}
