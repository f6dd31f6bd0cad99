/*
 * Builds filters for customs item rows; its one table-specific filter picks the items of a set of
 * customs ids.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_customs_item.
 */
public class PimInvoiceCustomsItemExample extends PimBaseExample<PimInvoiceCustomsItemExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Matches rows whose customs_id is any listed value, and returns the Criteria for
         * chaining.
         */
        public Criteria andCustomsIdIn(List<Long> values) {
            return addCriterion("customs_id in", values, "customsId");
        }
    }
}
