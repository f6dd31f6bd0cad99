/*
 * Example for business-tag rows that filters by invoice id and tag source; both conditions set on
 * one Criteria fall within the same group.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_business_tag.
 */
public class PimInvoiceBusinessTagExample extends PimBaseExample<PimInvoiceBusinessTagExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andInvoiceIdEqualTo(Long value) {
            return addCriterion("invoice_id =", value, "invoiceId");
        }
        public Criteria andTagFromEqualTo(String value) {
            // A null tagFrom throws rather than adding an is-null test.
            return addCriterion("tag_from =", value, "tagFrom");
        }
    }
}
