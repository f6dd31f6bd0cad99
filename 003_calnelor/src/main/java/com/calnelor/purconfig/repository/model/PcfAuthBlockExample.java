/*
 * Builds conditions on pcf_auth_block for PcfAuthBlockDao statements. createCriteriaInternal gives
 * the inherited AbstractExample a new Criteria. Each Criteria method forwards a column fragment, a
 * value or list, and a property name to the inherited add, returning the Criteria it gets back.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_auth_block for the PcfAuthBlockDao statements.
 */
public class PcfAuthBlockExample extends AbstractExample<PcfAuthBlockExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andCompanyIdEqualTo(Long value) {
            return add("company_id =", value, "companyId");
        }

        public Criteria andCompanyIdIn(List<Long> values) {
            return add("company_id in", values, "companyId");
        }

        public Criteria andCompanyNameLike(String value) {
            // This method passes the value to add unchanged and adds no wildcard itself.
            return add("company_name like", value, "companyName");
        }

        public Criteria andCompanyTaxNoLike(String value) {
            return add("company_tax_no like", value, "companyTaxNo");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        public Criteria andIdIn(List<Long> values) {
            // Filters on the id column, whose field comes from BaseEntity rather than
            // PcfAuthBlockEntity.
            return add("id in", values, "id");
        }

        public Criteria andStatusEqualTo(Integer value) {
            return add("status =", value, "status");
        }

        public Criteria andStatusNotEqualTo(Integer value) {
            // Uses SQL <>, and under standard SQL a row whose status is null satisfies neither =
            // nor <>.
            return add("status <>", value, "status");
        }

        public Criteria andSysOrgIdEqualTo(Long value) {
            return add("sys_org_id =", value, "sysOrgId");
        }

        public Criteria andSysOrgIdIn(List<Long> values) {
            return add("sys_org_id in", values, "sysOrgId");
        }

        public Criteria andTaxPeriodEqualTo(String value) {
            return add("tax_period =", value, "taxPeriod");
        }
    }
}
