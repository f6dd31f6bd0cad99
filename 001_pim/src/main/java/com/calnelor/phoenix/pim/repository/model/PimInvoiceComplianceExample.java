/*
 * Example for compliance rows keyed by outerFrom and outerId. Chaining both on one Criteria, e.g.
 * createCriteria().andOuterFromEqualTo(1).andOuterIdEqualTo(42L), puts the two conditions in the
 * same group, and a null in either throws.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_compliance.
 */
public class PimInvoiceComplianceExample extends PimBaseExample<PimInvoiceComplianceExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andOuterFromEqualTo(Integer value) {
            return addCriterion("outer_from =", value, "outerFrom");
        }
        public Criteria andOuterIdEqualTo(Long value) {
            return addCriterion("outer_id =", value, "outerId");
        }
    }
}
