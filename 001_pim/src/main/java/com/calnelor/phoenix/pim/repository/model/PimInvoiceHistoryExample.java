/*
 * Builds filters for history rows by invoice id and by actionFrom; chaining both gives one
 * invoice's actions from one source.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_history.
 */
public class PimInvoiceHistoryExample extends PimBaseExample<PimInvoiceHistoryExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andActionFromEqualTo(Integer value) {
            return addCriterion("action_from =", value, "actionFrom");
        }
        /**
         * Equality on invoice_id; returns the Criteria for chaining.
         */
        public Criteria andInvoiceIdEqualTo(Long value) {
            return addCriterion("invoice_id =", value, "invoiceId");
        }
    }
}
