/*
 * Runs AuthSatisfyJobHandler against rows it inserts into pcf_config_item, and reads what the
 * handler publishes through a queue bound to the topic exchange. Before each test it declares the
 * exchange, queue and binding, and inserts three items: two for group 940401 and one low-id item
 * for group 940403. Afterwards the items and the queue are removed. nextMessage picks messages out
 * of the shared queue by group id.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.calnelor.purconfig.xxljob.AuthSatisfyJobHandler;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The AuthSatisfyJobHandler xxl-job re-publishes each AUTH_CONDITION item (id above 10000) of
 * the groups named to pim.deal.auth.satisfy.queue on the topic exchange.
 */
@SpringBootTest
@AutoConfigureMockMvc
class AuthSatisfyJobTest {

    private static final String CONDITION = "{\"allAuthConditionList\":[{\"businessType\":\"DEFAULT\",\"warnDay\":\"%s\","
            + "\"authConditionList\":[{\"condition\":\"C02\",\"checkedFlag\":\"YES\"}]}]}";

    @Autowired
    private AuthSatisfyJobHandler handler;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    private Queue queue;

    @BeforeEach
    void bindQueueAndAddItems() {
        TopicExchange exchange = new TopicExchange("topicExchange");
        amqpAdmin.declareExchange(exchange);
        // not auto-delete: every timed receive ends its consumer
        queue = new Queue("purconfig.test.auth.satisfy.940400", false, false, false);
        amqpAdmin.declareQueue(queue);
        amqpAdmin.declareBinding(BindingBuilder.bind(queue).to(exchange).with("pim.deal.auth.satisfy.queue"));
        String item = "INSERT INTO pcf_config_item (id, config_group_id, config_item_code, config_content, group_id,"
                + " company_id) VALUES (?, ?, 'AUTH_CONDITION', ?, ?, ?)";
        // The item with company id -1 yields the operateRange 1 message with warnDay 5; the
        // 9400402 item yields operateRange 2 with warnDay 7.
        jdbcTemplate.update(item, 940401L, 940401L, String.format(CONDITION, "5"), 940401L, -1L);
        jdbcTemplate.update(item, 940402L, 940402L, String.format(CONDITION, "7"), 940401L, 9400402L);
        // Id 9404 is below the 10000 threshold, so group 940403 gets no message in the second
        // test.
        jdbcTemplate.update(item, 9404L, 9404L, String.format(CONDITION, "9"), 940403L, -1L);
    }

    @AfterEach
    void removeItemsAndQueue() {
        jdbcTemplate.update("DELETE FROM pcf_config_item WHERE group_id IN (940401, 940403)");
        amqpAdmin.deleteQueue(queue.getName());
    }

    /** The next message for the group within the wait (others' runs may publish too), or null. */
    private JsonNode nextMessage(long groupId, long waitMillis) throws Exception {
        Message message;
        // The wait applies to each receive, so the total time can exceed waitMillis while other
        // groups' messages keep arriving. A receive that times out returns null and ends the loop.
        while ((message = rabbitTemplate.receive(queue.getName(), waitMillis)) != null) {
            JsonNode json = new ObjectMapper().readTree(new String(message.getBody(), StandardCharsets.UTF_8));
            if (json.get("groupId").asLong() == groupId) {
                return json;
            }
        }
        return null;
    }

    @Test
    void republishesTheGroupsConditions() throws Exception {
        // Code 200 is the handler's success result; the group message is expected first and the
        // company message second.
        assertThat(handler.execute("940401").getCode()).isEqualTo(200);
        JsonNode group = nextMessage(940401L, 5000);
        assertThat(group.get("groupId").asLong()).isEqualTo(940401L);
        assertThat(group.get("operateRange").asInt()).isEqualTo(1);
        // The company with its own item is excluded from the group-level message and is the sole
        // target of the company-level one.
        assertThat(group.get("outCompanyIds").toString()).isEqualTo("[9400402]");
        assertThat(group.at("/warnDayMap/DEFAULT").asText()).isEqualTo("5");
        JsonNode company = nextMessage(940401L, 5000);
        assertThat(company.get("operateRange").asInt()).isEqualTo(2);
        assertThat(company.get("inCompanyIds").toString()).isEqualTo("[9400402]");
        assertThat(company.at("/warnDayMap/DEFAULT").asText()).isEqualTo("7");
    }

    @Test
    void companyParamNarrowsLowIdsAreSkippedAndBadParamFails() throws Exception {
        handler.execute("940401,9400402");
        assertThat(nextMessage(940401L, 5000).get("inCompanyIds").toString()).isEqualTo("[9400402]");
        // The shorter wait proves absence only within one second; no group message follows when a
        // company id narrows the run.
        assertThat(nextMessage(940401L, 1000)).isNull();

        handler.execute("940403");
        assertThat(nextMessage(940403L, 1000)).isNull();

        // The handler does not catch a non-numeric group id, so the parse exception reaches the
        // caller.
        assertThatThrownBy(() -> handler.execute("9404x")).isInstanceOf(NumberFormatException.class);
    }
}
