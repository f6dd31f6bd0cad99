/*
 * Builds pcf_custom_column conditions. Its Criteria offers exact-match filters on moduleNo and
 * purchaserGroupId, and each one passes add a fragment, its value and the property name.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on pcf_custom_column for the PcfCustomColumnDao statements.
 */
public class PcfCustomColumnExample extends AbstractExample<PcfCustomColumnExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        /**
         * The argument is not trimmed, while stored values are.
         */
        public Criteria andModuleNoEqualTo(String value) {
            return add("module_no =", value, "moduleNo");
        }

        public Criteria andPurchaserGroupIdEqualTo(Long value) {
            return add("purchaser_group_id =", value, "purchaserGroupId");
        }
    }
}
