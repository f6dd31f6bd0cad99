/*
 * Builds filters for system code rows by sys_code or by sys_id, each an exact match.
 */
package com.calnelor.phoenix.pim.repository.model;


/**
 * MyBatis query criteria over table pim_invoice_syscode.
 */
public class PimInvoiceSyscodeExample extends PimBaseExample<PimInvoiceSyscodeExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andSysCodeEqualTo(String value) {
            return addCriterion("sys_code =", value, "sysCode");
        }
        /**
         * sys_id is bound as a String, matching its String field, not as a number.
         */
        public Criteria andSysIdEqualTo(String value) {
            return addCriterion("sys_id =", value, "sysId");
        }
    }
}
