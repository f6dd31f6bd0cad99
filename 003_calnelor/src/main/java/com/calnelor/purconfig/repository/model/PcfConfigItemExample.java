/*
 * Builds filter conditions on pcf_config_item. createCriteriaInternal supplies this table's
 * Criteria, and each method passes add a fragment, its argument and the PcfConfigItemEntity
 * property name. Single-value and list forms exist for companyId and groupId.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_config_item for the PcfConfigItemDao statements.
 */
public class PcfConfigItemExample extends AbstractExample<PcfConfigItemExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andCompanyIdEqualTo(Long value) {
            return add("company_id =", value, "companyId");
        }

        public Criteria andCompanyIdIn(List<Long> values) {
            // Passes the whole list as the operand of in; the list is not checked here.
            return add("company_id in", values, "companyId");
        }

        public Criteria andConfigGroupIdEqualTo(Long value) {
            return add("config_group_id =", value, "configGroupId");
        }

        public Criteria andConfigItemCodeEqualTo(String value) {
            // Exact match, and the argument is not trimmed here.
            return add("config_item_code =", value, "configItemCode");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andGroupIdIn(List<Long> values) {
            return add("group_id in", values, "groupId");
        }

        /**
         * Strictly greater: given 100, a row with id 100 is excluded and one with id 101 is kept.
         */
        public Criteria andIdGreaterThan(Long value) {
            return add("id >", value, "id");
        }
    }
}
