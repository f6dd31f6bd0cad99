/*
 * Example for attach-image rows with two conditions, an id list and an invoice id, chained on one
 * Criteria group.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_attach_image.
 */
public class PimInvoiceAttachImageExample extends PimBaseExample<PimInvoiceAttachImageExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andIdIn(List<Long> values) {
            // Passing a List makes the Criterion a list value; a null list throws instead of
            // matching nothing.
            return addCriterion("id in", values, "id");
        }
        public Criteria andInvoiceIdEqualTo(Long value) {
            return addCriterion("invoice_id =", value, "invoiceId");
        }
    }
}
