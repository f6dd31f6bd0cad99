/*
 * Integration test against a full Spring Boot context and a live RabbitMQ connection. It seeds two
 * invoices through the DAO and publishes two auth-condition messages as raw JSON through
 * RabbitTemplate. It then polls the database until the listener's recomputation shows up. The
 * fixed ids form a group of their own, so cleanUp removes exactly the seeded rows. The xxl.job
 * executor port is set through the test properties.
 */
package com.calnelor.phoenix.pim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The auth-satisfy consumer: the purconfig service publishes a changed auth condition to
 * pim.deal.auth.satisfy.queue on topicExchange, and pim's listener recomputes the group's invoices.
 */
@SpringBootTest(properties = "xxl.job.executor.port=9997")
class AuthSatisfyConsumerTest {

    /**
     * The seeded invoices are INVOICE_ID and INVOICE_ID + 1, both under this group and company.
     */
    private static final long GROUP_ID = 1200401L;
    private static final long COMPANY_ID = 1200402L;
    private static final long INVOICE_ID = 1200403L;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @AfterEach
    void cleanUp() {
        // Deleting by group id covers both seeded rows. As an @AfterEach method it runs even when
        // the test fails.
        jdbcTemplate.update("delete from pim_invoice_main where purchaser_group_id = ?", GROUP_ID);
    }

    /**
     * A message the listener fails on (no DEFAULT rule) is dropped by mqErrorHandler, not redelivered,
     * and the next message is handled: with C02 (frozen) checked only the unfrozen invoice satisfies.
     */
    @Test
    void publishedConditionIsRecomputedAfterADroppedMessage() {
        // The first invoice starts frozen and SATISFY, the second unfrozen and UNSATISFY. Both
        // starting values are the opposite of what a recomputation with C02 checked is expected to
        // give, so any change shows the listener ran.
        for (long id : new long[]{INVOICE_ID, INVOICE_ID + 1}) {
            PimInvoiceMainEntity invoice = new PimInvoiceMainEntity();
            invoice.setId(id);
            invoice.setPurchaserGroupId(GROUP_ID);
            invoice.setPurchaserCompanyId(COMPANY_ID);
            invoice.setAuthStatus(AuthStatusEnum.NO_AUTH.value());
            invoice.setTaxInvoiceId(id);
            invoice.setBusinessTag("DEFAULT");
            invoice.setAuthSatisfyStatus(id == INVOICE_ID ? AuthSatisfyStatusEnum.SATISFY.value() : AuthSatisfyStatusEnum.UNSATISFY.value());
            invoice.setFreezeStatus(id == INVOICE_ID ? PimFreezeStatusEnum.FREEZE.code() : PimFreezeStatusEnum.NOT_FREEZE.code());
            pimInvoiceMainDao.insertSelective(invoice);
        }
        // The two messages are built as head, a businessType string and conditions, so they differ
        // only in businessType. For example, the DEFAULT one ends with
        // {"businessType":"DEFAULT","authConditionList":[{"condition":"C02","checkedFlag":"YES"}]}]}},
        // which closes every opened bracket.
        String head = "{\"groupId\":" + GROUP_ID + ",\"operateRange\":2,\"inCompanyIds\":[" + COMPANY_ID + "],\"allAuthConditionBean\":"
                + "{\"allAuthConditionList\":[{\"businessType\":";
        String conditions = ",\"authConditionList\":[{\"condition\":\"C02\",\"checkedFlag\":\"YES\"}]}]}}";
        // as CommonService.checkAuthConditionChange publishes: RabbitmqService.sendByTopicExchange
        rabbitTemplate.convertAndSend("topicExchange", "pim.deal.auth.satisfy.queue", head + "\"CUSTOM\"" + conditions);
        rabbitTemplate.convertAndSend("topicExchange", "pim.deal.auth.satisfy.queue", head + "\"DEFAULT\"" + conditions);

        // Only the unfrozen invoice is polled, and its flip to SATISFY marks the DEFAULT message
        // as processed.
        InvoiceIntakeTest.waitFor(() -> AuthSatisfyStatusEnum.SATISFY.value().equals(
                pimInvoiceMainDao.selectByPrimaryKey(INVOICE_ID + 1).getAuthSatisfyStatus()));
        // Checked once without waiting, relying on the recomputation already seen on the sibling
        // invoice. The frozen invoice must have moved from SATISFY to UNSATISFY.
        assertEquals(AuthSatisfyStatusEnum.UNSATISFY.value(), pimInvoiceMainDao.selectByPrimaryKey(INVOICE_ID).getAuthSatisfyStatus());
    }
}
