/*
 * Builds filters for warrant item rows; its one table-specific filter matches a set of covering
 * ids.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_covering_warrant_item.
 */
public class PimInvoiceCoveringWarrantItemExample extends PimBaseExample<PimInvoiceCoveringWarrantItemExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Matches rows whose covering_id is any of the given values, and returns the Criteria so
         * calls chain.
         */
        public Criteria andCoveringIdIn(List<Long> values) {
            return addCriterion("covering_id in", values, "coveringId");
        }
    }
}
