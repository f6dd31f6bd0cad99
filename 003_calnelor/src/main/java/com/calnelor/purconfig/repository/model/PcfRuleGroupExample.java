/*
 * Builds query conditions for pcf_rule_group. createCriteriaInternal gives AbstractExample a fresh
 * Criteria. Each Criteria method passes an SQL column-and-operator fragment, the value and the
 * entity property name to the inherited add, and returns Criteria so that calls chain. Every
 * method here is an equality test; there are no range, like or list forms.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on pcf_rule_group for the PcfRuleGroupDao statements.
 */
public class PcfRuleGroupExample extends AbstractExample<PcfRuleGroupExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andIdEqualTo(Long value) {
            return add("id =", value, "id");
        }

        public Criteria andRuleGroupCodeEqualTo(String value) {
            return add("rule_group_code =", value, "ruleGroupCode");
        }

        public Criteria andRuleGroupNameEqualTo(String value) {
            return add("rule_group_name =", value, "ruleGroupName");
        }

        public Criteria andRuleGroupStatusEqualTo(Integer value) {
            return add("rule_group_status =", value, "ruleGroupStatus");
        }
    }
}
