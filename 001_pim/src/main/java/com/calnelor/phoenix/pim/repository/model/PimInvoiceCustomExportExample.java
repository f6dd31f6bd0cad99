/*
 * Builds filters for export field settings by group, page and user, where chaining all three
 * narrows the rows to one user's settings on one page of one group.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_custom_export.
 */
public class PimInvoiceCustomExportExample extends PimBaseExample<PimInvoiceCustomExportExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Each method adds an equality test on one id column and returns the Criteria for
         * chaining.
         */
        public Criteria andGroupIdEqualTo(Long value) {
            return addCriterion("group_id =", value, "groupId");
        }
        public Criteria andPageIdEqualTo(Long value) {
            return addCriterion("page_id =", value, "pageId");
        }
        public Criteria andUserIdEqualTo(Long value) {
            return addCriterion("user_id =", value, "userId");
        }
    }
}
