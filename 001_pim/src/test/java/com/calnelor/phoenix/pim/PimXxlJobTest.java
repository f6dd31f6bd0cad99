/*
 * Runs each xxl-job handler directly through execute, passing the parameter string the scheduler
 * would pass. The jobs work on rows the test inserts with ids inside RANGE, and the test checks
 * the database rows and RabbitMQ messages they leave. To see published messages, a test binds a
 * temporary queue to topicExchange under the routing key the application uses, reads it until a
 * 3-second receive times out, then deletes it. After each test, cleanUp waits for intake rows the
 * running context is still processing, then deletes test rows from every table the jobs touch.
 * StandinServer is started once before any test runs.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.PimExternalService;
import com.calnelor.phoenix.pim.xxljob.DeletePimLogJobHandler;
import com.calnelor.phoenix.pim.xxljob.PimSyncMakeUpJobHandler;
import com.calnelor.phoenix.pim.xxljob.PimToCooperationJobHandler;
import com.calnelor.phoenix.pim.xxljob.PimVerifyJobHandler;
import com.calnelor.phoenix.pim.xxljob.UpdateAuthSatisfyStatusJobHandler;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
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
 * The xxl-job handlers, each called as the executor calls it (execute(param)) on rows of ids 1300200-1300699.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class PimXxlJobTest {

    /**
     * These are inclusive bounds for SQL between, passed as one varargs array so they fill both
     * placeholders.
     */
    private static final Object[] RANGE = {1300200, 1300699};

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private PimExternalService pimExternalService;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimSyncMakeUpJobHandler pimSyncMakeUpJobHandler;

    @Autowired
    private PimVerifyJobHandler pimVerifyJobHandler;

    @Autowired
    private PimToCooperationJobHandler pimToCooperationJobHandler;

    @Autowired
    private UpdateAuthSatisfyStatusJobHandler updateAuthSatisfyStatusJobHandler;

    @Autowired
    private DeletePimLogJobHandler deletePimLogJobHandler;

    @BeforeAll
    static void standin() throws Exception {
        StandinServer.ensureStarted();
    }

    @AfterEach
    void cleanUp() throws InterruptedException {
        // re-published intake messages are still worked on by this context's recognize listener
        for (int i = 0; i < 60 && jdbcTemplate.queryForObject("select count(*) from pim_invoice_in_req where process_status = 0 and id between ? and ?", Integer.class, RANGE) > 0; i++) {
            // The wait is at most 60 polls of 500 ms, about 30 seconds; if rows are still pending
            // after that, the deletes run anyway.
            Thread.sleep(500);
        }
        // Matching invoice numbers that start with 130002 also catches the invoices the recognize
        // listener creates from the makeUp test's messages (13000201 and 13000202), whose ids are
        // not in RANGE.
        jdbcTemplate.update("delete from pim_invoice_item where invoice_no like '130002%'");
        jdbcTemplate.update("delete from pim_invoice_main where invoice_no like '130002%' or id between ? and ?", RANGE);
        jdbcTemplate.update("delete from pim_invoice_in_req where id between ? and ?", RANGE);
        jdbcTemplate.update("delete from pim_invoice_log where id between ? and ?", RANGE);
        // These three tables are cleared by invoice_id rather than by id, because their rows are
        // written by the jobs under ids the test does not choose.
        jdbcTemplate.update("delete from pim_invoice_out_resp where invoice_id between ? and ?", RANGE);
        jdbcTemplate.update("delete from pim_invoice_out_req where invoice_id between ? and ?", RANGE);
        jdbcTemplate.update("delete from pim_invoice_history where invoice_id between ? and ?", RANGE);
    }

    /**
     * Inserts a main row with status 1 and an invoice code built from 13000000 plus the number's
     * digits from position 6 onward. For example, number 13000001 gives code 1300000001. The
     * columns argument must start with a comma and name exactly one column per extra value.
     */
    private void invoice(long id, String no, String columns, Object... values) {
        List<Object> args = new ArrayList<>(List.of(id, "13000000" + no.substring(6), no));
        args.addAll(Arrays.asList(values));
        // One ", ?" is appended per extra value so the placeholders line up with the columns; two
        // values add ", ?, ?".
        jdbcTemplate.update("insert into pim_invoice_main(id, invoice_code, invoice_no, status" + columns + ") values (?, ?, ?, 1"
                + ", ?".repeat(values.length) + ")", args.toArray());
    }

    /**
     * Declares a queue that is neither durable, exclusive nor auto-deleted, named uniquely with
     * nanoTime. Its binding copies messages published to topicExchange under the routing key
     * alongside the application's own consumers. The caller must delete the queue when done.
     */
    private Queue bind(String routingKey) {
        Queue queue = new Queue("pim-test." + routingKey + "." + System.nanoTime(), false, false, false);
        amqpAdmin.declareQueue(queue);
        amqpAdmin.declareBinding(new Binding(queue.getName(), Binding.DestinationType.QUEUE, "topicExchange", routingKey, null));
        return queue;
    }

    /**
     * Checks that the make-up job re-publishes stale intake rows that have a stored message and
     * closes the one that does not.
     */
    @Test
    void makeUpRepublishesStaleIntakeRows() throws Exception {
        Queue queue = bind("pim.req.recognize.queue");
        for (long id = 1300201; id <= 1300203; id++) {
            // Three intake rows are inserted, created 5 minutes ago and still at process_status 0
            // with reqFrom 31; only the first two get a stored message below.
            jdbcTemplate.update("insert into pim_invoice_in_req(id, create_time, invoice_no, process_status, req_from, req_msg_id, try_num, current_num)"
                    + " values (?, now() - interval 5 minute, ?, 0, 31, ?, 3, 0)", id, "13000" + id % 1000, id);
        }
        for (long id = 1300201; id <= 1300202; id++) {
            // Each message's invoice number is 13000 plus the last three digits of its id, so id
            // 1300201 gives 13000201, matching its intake row.
            String msg = "{\"msgId\":" + id + ",\"reqFrom\":31,\"invoiceMain\":{\"invoiceCode\":\"1300000020\",\"invoiceNo\":\"13000" + id % 1000
                    + "\",\"invoiceType\":\"s\",\"purchaserGroupId\":1300001,\"amountWithTax\":\"113.00\"}}";
            // The log row shares the intake row's id, which is how the stored message belongs to
            // that row.
            jdbcTemplate.update("insert into pim_invoice_log(id, log_json, create_time) values (?, ?, now())", id, msg);
        }

        // The make-up job is run with an empty parameter.
        assertEquals(ReturnT.SUCCESS, pimSyncMakeUpJobHandler.execute(""));

        List<Long> republished = new ArrayList<>();
        // Reads messages until a receive waits 3 seconds without one. Only msgIds 1300201 to
        // 1300203 are kept, because the exchange may carry other messages.
        for (Message m; (m = rabbitTemplate.receive(queue.getName(), 3000)) != null; ) {
            long msgId = JSON.parseObject(new String(m.getBody())).getLongValue("msgId");
            if (msgId >= 1300201 && msgId <= 1300203) {
                republished.add(msgId);
            }
        }
        amqpAdmin.deleteQueue(queue.getName());
        // The list is sorted before comparing because the order in which messages arrive is not
        // checked.
        assertEquals(List.of(1300201L, 1300202L), republished.stream().sorted().toList());
        // a row whose stored message is gone is closed instead
        assertEquals("无法获取原报文", jdbcTemplate.queryForObject("select process_remark from pim_invoice_in_req where id = 1300203 and process_status = 2", String.class));
    }

    @Test
    void verifyJobWritesTheVerifyServicesResults() throws Exception {
        // Invoice 1300301 has an untaxed amount of 300 and invoice 1300302 has 99; both start with
        // veri_status 0.
        invoice(1300301, "13000001", ", amount_without_tax, veri_status", 300, 0);
        invoice(1300302, "13000002", ", amount_without_tax, veri_status", 99, 0);
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        example.or().andIdIn(List.of(1300301L, 1300302L));
        MsPimInvoiceVerifyRequest request = new MsPimInvoiceVerifyRequest();
        request.setVeriUserId(1300001L);
        request.setVeriUserName("张三");
        // Sends both invoices to verification with the given verifying user. The job then finds
        // the resulting requests in pim_invoice_out_req through their invoice_id.
        pimExternalService.batchSendVerify(pimInvoiceMainDao.selectByExample(example), request, new HashMap<>());
        // the job asks only for requests sent more than 3 minutes ago
        jdbcTemplate.update("update pim_invoice_out_req set send_time = now() - interval 5 minute where invoice_id between ? and ?", RANGE);

        // The verify job runs with a null parameter.
        assertEquals(ReturnT.SUCCESS, pimVerifyJobHandler.execute(null));

        // Invoice 1300301 ends at 3 and invoice 1300302 at 4, and each request's send_status
        // follows its invoice's value.
        assertEquals(List.of(3, 4), jdbcTemplate.queryForList("select veri_status from pim_invoice_main where id in (1300301, 1300302) order by id", Integer.class));
        assertEquals(List.of(3, 4), jdbcTemplate.queryForList("select send_status from pim_invoice_out_req where invoice_id in (1300301, 1300302) order by invoice_id", Integer.class));
        // Each response row keeps the remark for its invoice, in invoice id order.
        assertEquals(List.of("查验成功", "不含税金额不一致"), jdbcTemplate.queryForList("select process_remark from pim_invoice_out_resp where invoice_id in (1300301, 1300302) order by invoice_id", String.class));
        // Exactly one history row is written per verified invoice.
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from pim_invoice_history where invoice_id in (1300301, 1300302)", Integer.class));
    }

    @Test
    void toCooperationPushesTheChosenInvoicesToTheBus() throws Exception {
        // The bus queue is declared here so that the receive loop below has a queue to read from.
        amqpAdmin.declareQueue(new Queue("it-bus-priority-medium"));
        // All three invoices share one purchaser tax number; 1300601 and 1300602 have auth_status
        // 0, while 1300603 has 2.
        invoice(1300601, "13000601", ", purchaser_tax_no, auth_status, seller_sync_status", "91330100MA2K130601", 0, 0);
        invoice(1300602, "13000602", ", purchaser_tax_no, auth_status, seller_sync_status", "91330100MA2K130601", 0, 0);
        invoice(1300603, "13000603", ", purchaser_tax_no, auth_status, seller_sync_status", "91330100MA2K130601", 2, 0);

        // Parameter fields are separated by '#'. A first field of 0 selects by purchaser tax
        // number, while 1 in the next call selects by invoice number and code. The last field is
        // the customer number that comes back in the customerNo header.
        assertEquals(ReturnT.SUCCESS, pimToCooperationJobHandler.execute("0#91330100MA2K130601#0#0#C1300001"));
        assertEquals(ReturnT.SUCCESS, pimToCooperationJobHandler.execute("1#13000603#1300000003#0#C1300001"));
        // an invoice number and code that match no invoice push nothing
        assertEquals(ReturnT.SUCCESS, pimToCooperationJobHandler.execute("1#13000699#1300000099#0#C1300001"));
        // a first field other than 0 or 1 picks nothing
        assertEquals(ReturnT.SUCCESS, pimToCooperationJobHandler.execute("2#13000601#1300000001#0#C1300001"));

        // merge joins a second push of the same businessNo with a comma. Because the expected map
        // holds no commas, each invoice was pushed exactly once across the four calls.
        Map<String, String> pushed = new HashMap<>();
        for (Message m; (m = rabbitTemplate.receive("it-bus-priority-medium", 3000)) != null; ) {
            Map<String, Object> headers = m.getMessageProperties().getHeaders();
            // String.valueOf turns a missing businessNo header into "null", which the prefix check
            // skips instead of throwing.
            if (String.valueOf(headers.get("businessNo")).startsWith("130006")) {
                pushed.merge((String) headers.get("businessNo"), headers.get("customerNo") + "/" + headers.get("eventType"), (a, b) -> a + "," + b);
            }
        }
        assertEquals(Map.of("13000601", "C1300001/purchaserInvoiceMngtPush", "13000602", "C1300001/purchaserInvoiceMngtPush",
                "13000603", "C1300001/purchaserInvoiceMngtPush"), pushed);
    }

    @Test
    void authSatisfyIsResetInBulkOrPerInvoiceNumber() throws Exception {
        // Three invoices, all with tax_invoice_id 0 and auth_satisfy_status 1, have auth_status 2,
        // 5 and 1 respectively.
        invoice(1300401, "13000401", ", tax_invoice_id, auth_status, auth_satisfy_status", 0, 2, 1);
        invoice(1300402, "13000402", ", tax_invoice_id, auth_status, auth_satisfy_status", 0, 5, 1);
        invoice(1300403, "13000403", ", tax_invoice_id, auth_status, auth_satisfy_status", 0, 1, 1);

        // The taxInvoiceId parameter resets the invoices with auth_status 2 and 5 to 0 and leaves
        // the one with auth_status 1 at 1.
        assertEquals(ReturnT.SUCCESS, updateAuthSatisfyStatusJobHandler.execute("taxInvoiceId"));
        assertEquals(List.of(0, 0, 1), jdbcTemplate.queryForList("select auth_satisfy_status from pim_invoice_main where id between 1300401 and 1300403 order by id", Integer.class));

        // A comma list of invoice numbers resets 13000403; 13009999 matches no invoice and the job
        // still returns SUCCESS.
        assertEquals(ReturnT.SUCCESS, updateAuthSatisfyStatusJobHandler.execute("13000403,13009999"));
        assertEquals(0, jdbcTemplate.queryForObject("select auth_satisfy_status from pim_invoice_main where id = 1300403", Integer.class));
    }

    @Test
    void deleteLogRemovesRowsOlderThanTheGivenDays() throws Exception {
        jdbcTemplate.update("insert into pim_invoice_log(id, log_json, create_time) values (1300501, '{}', now() - interval 100 day),"
                + " (1300502, '{}', now() - interval 61 day), (1300503, '{}', now() - interval 10 day)");

        // A non-numeric parameter makes execute throw NumberFormatException, and all three log
        // rows remain.
        assertThrows(NumberFormatException.class, () -> deletePimLogJobHandler.execute("sixty"));
        assertEquals(3, jdbcTemplate.queryForObject("select count(*) from pim_invoice_log where id between 1300501 and 1300503", Integer.class));

        // With -60, the rows created 100 and 61 days ago are deleted and only the 10-day-old row
        // remains.
        assertEquals(ReturnT.SUCCESS, deletePimLogJobHandler.execute("-60"));
        assertEquals(List.of(1300503L), jdbcTemplate.queryForList("select id from pim_invoice_log where id between 1300501 and 1300503", Long.class));
    }
}
