/*
 * Gives pcf_sense_word queries a Criteria with equality tests on group_id and status. Each method
 * hands add the SQL fragment, the value and the property name, and returns Criteria for chaining.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on pcf_sense_word for the PcfSenseWordDao statements.
 */
public class PcfSenseWordExample extends AbstractExample<PcfSenseWordExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andStatusEqualTo(Integer value) {
            return add("status =", value, "status");
        }
    }
}
