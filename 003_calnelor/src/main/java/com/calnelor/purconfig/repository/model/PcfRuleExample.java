/*
 * Builds pcf_rule conditions. createCriteriaInternal supplies the Criteria, and each method passes
 * add a fragment, its argument and the PcfRuleEntity property name.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_rule for the PcfRuleDao statements.
 */
public class PcfRuleExample extends AbstractExample<PcfRuleExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andDefaultConfigEqualTo(Integer value) {
            return add("default_config =", value, "defaultConfig");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andRuleGroupIdEqualTo(Long value) {
            return add("rule_group_id =", value, "ruleGroupId");
        }

        /**
         * In SQL, <> is never true for a null rule_group_id, so such rows are excluded.
         */
        public Criteria andRuleGroupIdNotEqualTo(Long value) {
            return add("rule_group_id <>", value, "ruleGroupId");
        }

        public Criteria andTriggerPointEqualTo(String value) {
            return add("trigger_point =", value, "triggerPoint");
        }

        /**
         * Passes the list of trigger points as the in operand. The Strings are not trimmed here.
         */
        public Criteria andTriggerPointIn(List<String> values) {
            return add("trigger_point in", values, "triggerPoint");
        }
    }
}
