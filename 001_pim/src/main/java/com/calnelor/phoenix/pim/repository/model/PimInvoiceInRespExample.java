/*
 * Builds filters for inbound response rows by primary key id or by current_num.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_in_resp.
 */
public class PimInvoiceInRespExample extends PimBaseExample<PimInvoiceInRespExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Each method adds one equality test and returns the Criteria, so both can be chained on
         * one Criteria.
         */
        public Criteria andCurrentNumEqualTo(Integer value) {
            return addCriterion("current_num =", value, "currentNum");
        }
        public Criteria andIdEqualTo(Long value) {
            return addCriterion("id =", value, "id");
        }
    }
}
