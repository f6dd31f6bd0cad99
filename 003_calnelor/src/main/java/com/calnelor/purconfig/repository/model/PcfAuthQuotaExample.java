/*
 * Builds filter conditions on pcf_auth_quota. createCriteriaInternal gives AbstractExample this
 * table's Criteria subtype. Each Criteria method passes the inherited add a column-and-operator
 * fragment, the argument and the matching PcfAuthQuotaEntity property name, and returns the
 * Criteria that add gives back, so calls can be chained.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_auth_quota for the PcfAuthQuotaDao statements.
 */
public class PcfAuthQuotaExample extends AbstractExample<PcfAuthQuotaExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andCompanyIdEqualTo(Long value) {
            return add("company_id =", value, "companyId");
        }

        /**
         * Passes the value as given and adds no % wildcards, so a caller who wants a substring
         * match must include them.
         */
        public Criteria andCompanyNameLike(String value) {
            return add("company_name like", value, "companyName");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andIdEqualTo(Long value) {
            return add("id =", value, "id");
        }

        /**
         * Hands the whole list to add as a single value for the in fragment. This method does not
         * check the list for null or emptiness.
         */
        public Criteria andIdIn(List<Long> values) {
            return add("id in", values, "id");
        }

        /**
         * Uses the two-value form of add. Because both bounds are Strings, text order matches
         * month order only when the values have a fixed width; a month written without a leading
         * zero would sort out of place.
         */
        public Criteria andQuotaMonthBetween(String value1, String value2) {
            return add("quota_month between", value1, value2, "quotaMonth");
        }

        public Criteria andQuotaMonthEqualTo(String value) {
            return add("quota_month =", value, "quotaMonth");
        }

        public Criteria andQuotaMonthLessThanOrEqualTo(String value) {
            return add("quota_month <=", value, "quotaMonth");
        }

        public Criteria andStatusEqualTo(Integer value) {
            return add("status =", value, "status");
        }

        public Criteria andStatusNotEqualTo(Integer value) {
            // In SQL, <> is never true for a null status, so rows whose status is null are left
            // out.
            return add("status <>", value, "status");
        }

        public Criteria andSysOrgIdEqualTo(Long value) {
            return add("sys_org_id =", value, "sysOrgId");
        }

        public Criteria andSysOrgIdIn(List<Long> values) {
            return add("sys_org_id in", values, "sysOrgId");
        }
    }
}
