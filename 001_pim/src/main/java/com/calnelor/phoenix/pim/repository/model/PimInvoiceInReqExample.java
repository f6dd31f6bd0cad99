/*
 * Builds filters for inbound request rows. It matches on id, invoice code and number, message id,
 * current count and status, on origin in three forms, and on rows created before a cut-off.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.Date;
import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_in_req.
 */
public class PimInvoiceInReqExample extends PimBaseExample<PimInvoiceInReqExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Strict less-than: a row created exactly at the given Date does not match.
         */
        public Criteria andCreateTimeLessThan(Date value) {
            return addCriterion("create_time <", value, "createTime");
        }
        public Criteria andCurrentNumEqualTo(Integer value) {
            return addCriterion("current_num =", value, "currentNum");
        }
        /**
         * Equality on the primary key id.
         */
        public Criteria andIdEqualTo(Long value) {
            return addCriterion("id =", value, "id");
        }
        public Criteria andInvoiceCodeEqualTo(String value) {
            return addCriterion("invoice_code =", value, "invoiceCode");
        }
        public Criteria andInvoiceNoEqualTo(String value) {
            return addCriterion("invoice_no =", value, "invoiceNo");
        }
        public Criteria andProcessStatusEqualTo(Integer value) {
            return addCriterion("process_status =", value, "processStatus");
        }
        /**
         * Origin can be matched as one value, as any value in a list, or as anything but one
         * value.
         */
        public Criteria andReqFromEqualTo(Integer value) {
            return addCriterion("req_from =", value, "reqFrom");
        }
        public Criteria andReqFromIn(List<Integer> values) {
            return addCriterion("req_from in", values, "reqFrom");
        }
        /**
         * In SQL, req_from <> x is not true when req_from is null, so rows with no origin are left
         * out as well.
         */
        public Criteria andReqFromNotEqualTo(Integer value) {
            return addCriterion("req_from <>", value, "reqFrom");
        }
        public Criteria andReqMsgIdEqualTo(Long value) {
            return addCriterion("req_msg_id =", value, "reqMsgId");
        }
    }
}
