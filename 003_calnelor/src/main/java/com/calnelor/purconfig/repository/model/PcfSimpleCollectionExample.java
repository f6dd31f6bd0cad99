/*
 * Builds pcf_simple_collection query conditions through the inherited add, one method per SQL
 * fragment. Each method returns Criteria so calls chain. It offers equality, like, list-membership
 * and period-range tests.
 */
package com.calnelor.purconfig.repository.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Conditions on pcf_simple_collection for the PcfSimpleCollectionDao statements.
 */
public class PcfSimpleCollectionExample extends AbstractExample<PcfSimpleCollectionExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andCompanyIdEqualTo(Long value) {
            return add("company_id =", value, "companyId");
        }

        public Criteria andCompanyNameLike(String value) {
            // The value goes to add unchanged; this method adds no wildcards, so a partial match
            // needs them in the value.
            return add("company_name like", value, "companyName");
        }

        public Criteria andIdIn(List<Long> values) {
            return add("id in", values, "id");
        }

        public Criteria andOrgIdIn(List<Long> values) {
            return add("org_id in", values, "orgId");
        }

        public Criteria andPeriodEqualTo(String value) {
            return add("period =", value, "period");
        }

        public Criteria andPeriodGreaterThanOrEqualTo(String value) {
            // Paired with andPeriodLessThan, this gives a half-open range: the lower bound is
            // included and the upper bound is excluded.
            return add("period >=", value, "period");
        }

        public Criteria andPeriodLessThan(String value) {
            return add("period <", value, "period");
        }

        public Criteria andRatioEqualTo(BigDecimal value) {
            return add("ratio =", value, "ratio");
        }
    }
}
