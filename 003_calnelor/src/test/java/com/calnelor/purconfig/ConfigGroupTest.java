/*
 * Drives one tenant's config-group endpoints through the base class's post helper, then checks the
 * database and RabbitMQ for side effects. Before each test a non-durable queue with a random name
 * is bound to topicExchange under the routing key pim.deal.auth.satisfy.queue. This lets
 * satisfyMessage read what create, update and delete publish, and the queue is removed after each
 * test. Outcomes are judged by the response code field, where these assertions treat 1 as success,
 * and by direct SQL reads through jdbcTemplate.
 */
package com.calnelor.purconfig;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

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

/** Config groups: create, update, list, get, get by params, delete and the lookups beside them. */
class ConfigGroupTest extends TenantTestBase {

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * Recreated for every test; the UUID suffix keeps runs that share a broker from consuming each
     * other's messages.
     */
    private Queue satisfyQueue;

    @BeforeEach
    void bindSatisfyQueue() {
        TopicExchange exchange = new TopicExchange("topicExchange");
        // Declaring an exchange of the same name and type again is accepted by the broker, so it
        // may already exist.
        amqpAdmin.declareExchange(exchange);
        // The flags are durable, exclusive and autoDelete all false, so the queue lives until
        // dropSatisfyQueue deletes it.
        satisfyQueue = new Queue("purconfig.test.auth.satisfy." + UUID.randomUUID(), false, false, false);
        amqpAdmin.declareQueue(satisfyQueue);
        amqpAdmin.declareBinding(BindingBuilder.bind(satisfyQueue).to(exchange).with("pim.deal.auth.satisfy.queue"));
    }

    @AfterEach
    void dropSatisfyQueue() {
        amqpAdmin.deleteQueue(satisfyQueue.getName());
    }

    @Test
    void configGroupsAreCreatedListedUpdatedAndDeletedWithAuthSatisfyMessages() throws Exception {
        // One create for two companies publishes a single message. It lists both ids in
        // inCompanyIds and puts the AUTH_CONDITION warn day under warnDayMap.DEFAULT.
        assertThat(post("/config-group/craeteConfigGroup", group("京津认证", "\"effectRanges\":[\"9100001\",\"9100002\"]",
                authCondition("3"))).get("code").asInt()).isEqualTo(1);
        JsonNode created = satisfyMessage();
        assertThat(created.get("inCompanyIds").toString()).isEqualTo("[9100001,9100002]");
        assertThat(created.at("/warnDayMap/DEFAULT").asText()).isEqualTo("3");

        JsonNode list = post("/config-group/listConfigGroup", "{\"configGroupCode\":\"AUTH_CONFIG\"," + USER + "}");
        // The list has three groups: one per company from the create above, plus one with
        // defaultConfigFlag 1 that comes first.
        assertThat(list.get("total").asInt()).isEqualTo(3);
        assertThat(list.at("/result/0/defaultConfigFlag").asInt()).isEqualTo(1);
        assertThat(post("/config-group/company", "{\"configGroupCode\":\"AUTH_CONFIG\"," + USER + "}")
                .get("result").toString()).isEqualTo("[9100001,9100002]");

        // The per-company lookup returns the second company's group. The first company's group and
        // item ids are read from the tables because the updates below must name them.
        JsonNode tianjin = post("/config-group/getConfigGroupByParams",
                "{\"configGroupCode\":\"AUTH_CONFIG\",\"companyId\":9100002," + USER + "}").get("result");
        assertThat(tianjin.get("purchaserName").asText()).isEqualTo("天津示例机械有限公司");
        assertThat(tianjin.get("companyId").asLong()).isEqualTo(9100002L);
        long beijing = jdbcTemplate.queryForObject("SELECT id FROM pcf_config_group WHERE group_id = ? AND company_id = ?",
                Long.class, TENANT, 9100001L);
        long beijingItem = jdbcTemplate.queryForObject("SELECT id FROM pcf_config_item WHERE config_group_id = ?",
                Long.class, beijing);

        // Passing the existing configItemId makes the update edit that item, moving the warn day
        // from 3 to 4. The message then names only this group's company.
        assertThat(post("/config-group/updateConfigGroup", group("北京认证", "\"configGroupId\":" + beijing,
                authCondition("4").replace("{\"configItemCode\"", "{\"configItemId\":" + beijingItem + ",\"configItemCode\"")))
                .get("code").asInt()).isEqualTo(1);
        JsonNode updated = satisfyMessage();
        assertThat(updated.get("inCompanyIds").toString()).isEqualTo("[9100001]");
        assertThat(updated.at("/warnDayMap/DEFAULT").asText()).isEqualTo("4");
        JsonNode got = post("/config-group/getConfigGroup", "{\"configGroupId\":" + beijing + "," + USER + "}").get("result");
        assertThat(got.get("configGroupName").asText()).isEqualTo("北京认证");
        assertThat(got.at("/configItems/0/configContent").asText()).contains("\"warnDay\":\"4\"");
        // an item of another group is not taken over
        jdbcTemplate.update("INSERT INTO pcf_config_item (id, config_group_id, config_item_code, config_content, group_id,"
                + " company_id) VALUES (?, ?, 'AUTH_FREEZE', '{}', ?, 9100002)", TENANT, tianjin.get("id").asLong(), TENANT);
        // The foreign item was inserted just above with id TENANT under the second company's
        // group. Naming it in this update gets code 90204, and the row still belongs to its
        // original group.
        assertThat(post("/config-group/updateConfigGroup", group("北京认证", "\"configGroupId\":" + beijing,
                authCondition("5").replace("{\"configItemCode\"", "{\"configItemId\":" + beijingItem + ",\"configItemCode\"")
                        + ",{\"configItemId\":" + TENANT + ",\"configItemCode\":\"AUTH_FREEZE\",\"configContent\":\"{}\"}"))
                .get("code").asInt()).isEqualTo(90204);
        assertThat(jdbcTemplate.queryForObject("SELECT config_group_id FROM pcf_config_item WHERE id = ?", Long.class, TENANT))
                .isEqualTo(tianjin.get("id").asLong());

        // Deleting both groups publishes one message covering both companies, and the company
        // lookup is empty afterwards.
        assertThat(post("/config-group/deleteConfigGroup", "{\"configGroupIds\":[" + beijing + "," + tianjin.get("id")
                + "]," + USER + "}").get("code").asInt()).isEqualTo(1);
        assertThat(satisfyMessage().get("inCompanyIds").toString()).isEqualTo("[9100001,9100002]");
        assertThat(post("/config-group/company", "{\"configGroupCode\":\"AUTH_CONFIG\"," + USER + "}")
                .get("result").size()).isZero();
    }

    @Test
    void updatingTheSystemDefaultMakesTheTenantsOwnGroupConfig() throws Exception {
        // Group 101 is the seeded default with item 101. Updating it creates a tenant-owned group
        // instead of editing it, and the message carries operateRange 1.
        assertThat(post("/config-group/updateConfigGroup", group("华北集团认证", "\"configGroupId\":101",
                authCondition("6").replace("{\"configItemCode\"", "{\"configItemId\":101,\"configItemCode\""))).get("code").asInt())
                .isEqualTo(1);
        JsonNode message = satisfyMessage();
        assertThat(message.get("operateRange").asInt()).isEqualTo(1);

        JsonNode own = post("/config-group/getConfigGroupByParams", "{\"configGroupCode\":\"AUTH_CONFIG\"," + USER + "}")
                .get("result");
        // The tenant's copy has a new id, defaultConfigFlag 0 and warn day 6, while item 101 keeps
        // warn day 5.
        assertThat(own.get("id").asLong()).isNotEqualTo(101L);
        assertThat(own.get("defaultConfigFlag").asInt()).isZero();
        assertThat(own.at("/configItems/0/configContent").asText()).contains("\"warnDay\":\"6\"");
        assertThat(jdbcTemplate.queryForObject("SELECT config_content FROM pcf_config_item WHERE id = 101", String.class))
                .contains("\"warnDay\":\"5\"");
        // the group-level copy may be edited but not deleted
        assertThat(post("/config-group/deleteConfigGroup", "{\"configGroupIds\":[" + own.get("id") + "]," + USER + "}")
                .get("code").asInt()).isEqualTo(90108);
    }

    @Test
    void turnOutAndFieldLookupsReadTheDefaultsUnlessTheTenantHasItsOwn() throws Exception {
        // Turn-out config is served from defaults: its must-field list, and ten type entries whose
        // tenth value is 10.
        JsonNode turnOut = post("/config-group/getTurnOutConfig", "{" + USER + "}");
        assertThat(turnOut.at("/turnOutMust/1/name").asText()).isEqualTo("转出金额");
        assertThat(turnOut.get("turnOutTypeConfig").size()).isEqualTo(10);
        assertThat(turnOut.at("/turnOutTypeConfig/9/value").asText()).isEqualTo("10");

        // Before the tenant has a FIELD_MODIFY item, the enum lookup serves defaults. The insert
        // then gives the tenant-level row (company -1, id and group id both TENANT) two field
        // conditions.
        assertThat(fieldLookup("fieldEnum?fieldName=invoiceType").at("/result/0/text").asText()).isEqualTo("增值税专用发票");
        jdbcTemplate.update("INSERT INTO pcf_config_item (id, config_group_id, config_item_code, config_content, group_id,"
                + " company_id) VALUES (?, ?, 'FIELD_MODIFY', ?, ?, -1)", TENANT, TENANT, "{\"fieldModifyConditions\":["
                + "{\"fieldName\":\"invoiceType\",\"fieldValue\":\"s\",\"modifyConditions\":[{\"controlLevel\":true,\"paramKey\":\"authStatus\",\"paramCondition\":\"eq\",\"paramValue\":\"0\"}]},"
                + "{\"fieldName\":\"amount\",\"fieldValue\":\"all\",\"modifyConditions\":[{\"controlLevel\":false,\"paramKey\":\"status\",\"paramCondition\":\"eq\",\"paramValue\":\"1\"}]}]}",
                TENANT);
        assertThat(fieldLookup("fieldModify?fieldName=invoiceType&fieldValue=s").at("/result/0/paramKey").asText())
                .isEqualTo("authStatus");
        // The amount condition has fieldValue all, so it answers an arbitrary value such as 9.
        assertThat(fieldLookup("fieldModify?fieldName=amount&fieldValue=9").at("/result/0/controlLevel").asBoolean())
                .isFalse();
        // Leaving out fieldValue matches no condition, even though invoiceType has one for value
        // s.
        assertThat(fieldLookup("fieldModify?fieldName=invoiceType").get("result").size()).isZero();
    }

    @Test
    void mistakesInTheRequestAreRefused() throws Exception {
        // warnDay must be a string by the shipped JSON schema
        assertThat(post("/config-group/craeteConfigGroup", group("x", "\"effectRanges\":[\"9100001\"]",
                authCondition("3").replace("\\\"3\\\"", "3"))).get("code").asInt()).isEqualTo(90203);
        // Swapping the item code to VERIFY_INVOICE_TYPE gets 90202, a different code from the
        // schema failure's 90203.
        assertThat(post("/config-group/craeteConfigGroup", group("x", "\"effectRanges\":[\"9100001\"]",
                authCondition("3").replace("AUTH_CONDITION", "VERIFY_INVOICE_TYPE"))).get("code").asInt()).isEqualTo(90202);
        // a company of another tenant, and a user without org ids
        assertThat(post("/config-group/craeteConfigGroup", group("x", "\"effectRanges\":[\"5001\"]", authCondition("3")))
                .get("code").asInt()).isEqualTo(90301);
        assertThat(post("/config-group/listConfigGroup", "{\"configGroupCode\":\"AUTH_CONFIG\",\"userInfo\":{\"groupId\":910001,"
                + "\"sysUserId\":910101}}").get("code").asInt()).isEqualTo(70001);
        // A valid create succeeds, but a second group for the same company gets 90106. The final
        // count of one row also shows that none of the refused requests wrote anything.
        assertThat(post("/config-group/craeteConfigGroup", group("x", "\"effectRanges\":[\"9100001\"]", authCondition("3")))
                .get("code").asInt()).isEqualTo(1);
        assertThat(post("/config-group/craeteConfigGroup", group("y", "\"effectRanges\":[\"9100001\"]", authCondition("3")))
                .get("code").asInt()).isEqualTo(90106);
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcf_config_group WHERE group_id = ?", Integer.class,
                TENANT)).isEqualTo(1);
    }

    /**
     * Waits up to 5000 ms for the next message on this test's queue and fails if none arrives.
     * Each call consumes one message, so the calls must follow the order in which the operations
     * publish.
     */
    private JsonNode satisfyMessage() throws Exception {
        Message message = rabbitTemplate.receive(satisfyQueue.getName(), 5000);
        assertThat(message).isNotNull();
        return read(new String(message.getBody(), StandardCharsets.UTF_8));
    }

    /**
     * Uses the full service path for the GET lookup, so query must already contain its ?param;
     * groupId=TENANT is appended with &.
     */
    private JsonNode fieldLookup(String query) throws Exception {
        return read(mockMvc.perform(get("/ms/api/v1/purconfig/config-group/getConfigItemByParams/" + query + "&groupId=" + TENANT))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
