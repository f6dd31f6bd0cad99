/*
 * Builds filter conditions on pcf_config_group through a Criteria subtype that
 * createCriteriaInternal supplies to AbstractExample. Each method passes add a column-and-operator
 * fragment, its argument and the PcfConfigGroupEntity property name, and returns the resulting
 * Criteria.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_config_group for the PcfConfigGroupDao statements.
 */
public class PcfConfigGroupExample extends AbstractExample<PcfConfigGroupExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        /**
         * Passes the list as one value for the in fragment. This method does not check it for null
         * or emptiness.
         */
        public Criteria andCompanyIdIn(List<Long> values) {
            return add("company_id in", values, "companyId");
        }

        public Criteria andConfigGroupCodeEqualTo(String value) {
            return add("config_group_code =", value, "configGroupCode");
        }

        /**
         * Adds no wildcards itself, so the caller supplies any % in the value.
         */
        public Criteria andConfigGroupNameLike(String value) {
            return add("config_group_name like", value, "configGroupName");
        }

        /**
         * Exact match on an Integer. A null argument is passed on to add unchanged.
         */
        public Criteria andConfigGroupRangeEqualTo(Integer value) {
            return add("config_group_range =", value, "configGroupRange");
        }

        public Criteria andDefaultConfigFlagEqualTo(Integer value) {
            return add("default_config_flag =", value, "defaultConfigFlag");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        /**
         * List form of the group_id condition; andGroupIdEqualTo covers a single value.
         */
        public Criteria andGroupIdIn(List<Long> values) {
            return add("group_id in", values, "groupId");
        }

        public Criteria andOrgStructIdIn(List<Long> values) {
            return add("org_struct_id in", values, "orgStructId");
        }

        /**
         * Like andConfigGroupNameLike, this passes the pattern through untouched.
         */
        public Criteria andPurchaserNameLike(String value) {
            return add("purchaser_name like", value, "purchaserName");
        }
    }
}
