/*
 * Builds filters for outbound send rows by invoice, target and status, and by a send-time window.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.Date;

/**
 * MyBatis query criteria over table pim_invoice_out_req.
 */
public class PimInvoiceOutReqExample extends PimBaseExample<PimInvoiceOutReqExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andInvoiceIdEqualTo(Long value) {
            return addCriterion("invoice_id =", value, "invoiceId");
        }
        public Criteria andSendStatusEqualTo(Integer value) {
            return addCriterion("send_status =", value, "sendStatus");
        }
        /**
         * Both time bounds are strict: with GreaterThan t1 and LessThan t2, a row sent exactly at
         * t1 or t2 does not match, nor does one with a null send_time.
         */
        public Criteria andSendTimeGreaterThan(Date value) {
            return addCriterion("send_time >", value, "sendTime");
        }
        public Criteria andSendTimeLessThan(Date value) {
            return addCriterion("send_time <", value, "sendTime");
        }
        public Criteria andSendToEqualTo(Integer value) {
            return addCriterion("send_to =", value, "sendTo");
        }
    }
}
