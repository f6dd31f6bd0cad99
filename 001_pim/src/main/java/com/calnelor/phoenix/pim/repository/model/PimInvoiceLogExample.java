/*
 * Builds filters for log rows by creation time only, such as every row older than a cut-off.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.Date;

/**
 * MyBatis query criteria over table pim_invoice_log.
 */
public class PimInvoiceLogExample extends PimBaseExample<PimInvoiceLogExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Strict: rows created exactly at the given Date are kept out.
         */
        public Criteria andCreateTimeLessThan(Date value) {
            return addCriterion("create_time <", value, "createTime");
        }
    }
}
