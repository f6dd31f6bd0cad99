/*
 * Builds WHERE conditions on comm_code for CommCodeDao statements. createCriteriaInternal gives
 * the inherited AbstractExample a fresh Criteria. Each Criteria method hands a column fragment,
 * its value and a property name to the inherited add, and returns the Criteria it gets back so
 * conditions can be chained.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on comm_code for the CommCodeDao statements.
 */
public class CommCodeExample extends AbstractExample<CommCodeExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        // Each call yields a distinct Criteria object.
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andCodeEqualTo(String value) {
            return add("code =", value, "code");
        }

        public Criteria andGroupCodeEqualTo(String value) {
            return add("group_code =", value, "groupCode");
        }

        public Criteria andGroupCodeIn(List<String> values) {
            // The whole list goes to add as one value for the in fragment.
            return add("group_code in", values, "groupCode");
        }

        public Criteria andIsSysCodeEqualTo(Integer value) {
            return add("is_sys_code =", value, "isSysCode");
        }

        public Criteria andStatusEqualTo(Integer value) {
            return add("status =", value, "status");
        }

        public Criteria andTenantIdEqualTo(Long value) {
            return add("tenant_id =", value, "tenantId");
        }
    }
}
