/*
 * Builds conditions on pcf_flt_base_control_info. createCriteriaInternal supplies the Criteria,
 * and each method passes add a fragment, its argument and the property name. Three of the five
 * methods take lists for in conditions.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_flt_base_control_info for the PcfFltBaseControlInfoDao statements.
 */
public class PcfFltBaseControlInfoExample extends AbstractExample<PcfFltBaseControlInfoExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andControlStatusEqualTo(Integer value) {
            return add("control_status =", value, "controlStatus");
        }

        public Criteria andEnNameIn(List<String> values) {
            // Passes the list as the in operand. The Strings in the list are not trimmed here.
            return add("en_name in", values, "enName");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andGroupIdIn(List<Long> values) {
            return add("group_id in", values, "groupId");
        }

        /**
         * Takes a List of Integers to match resource_type against.
         */
        public Criteria andResourceTypeIn(List<Integer> values) {
            return add("resource_type in", values, "resourceType");
        }
    }
}
