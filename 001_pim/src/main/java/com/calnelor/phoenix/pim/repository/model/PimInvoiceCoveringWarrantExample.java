/*
 * Example for covering-warrant rows with equality, list and inclusive amount-range conditions.
 * Each method appends one Criterion to its Criteria group and returns that group, so calls chain.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_covering_warrant.
 */
public class PimInvoiceCoveringWarrantExample extends PimBaseExample<PimInvoiceCoveringWarrantExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Every condition here rejects null with a RuntimeException, so leave the call out for an
         * absent filter instead of passing null.
         */
        public Criteria andAuditStatusEqualTo(Integer value) {
            return addCriterion("audit_status =", value, "auditStatus");
        }
        public Criteria andChargeUpStatusEqualTo(Integer value) {
            return addCriterion("charge_up_status =", value, "chargeUpStatus");
        }
        public Criteria andContractNoEqualTo(String value) {
            return addCriterion("contract_no =", value, "contractNo");
        }
        public Criteria andCustomNameEqualTo(String value) {
            return addCriterion("custom_name =", value, "customName");
        }
        public Criteria andDeductionMonthEqualTo(String value) {
            return addCriterion("deduction_month =", value, "deductionMonth");
        }
        /**
         * For example, createCriteria().andGroupIdEqualTo(7L).andAuditStatusEqualTo(1) yields two
         * entries in one group: group_id = 7 and audit_status = 1.
         */
        public Criteria andGroupIdEqualTo(Long value) {
            return addCriterion("group_id =", value, "groupId");
        }
        /**
         * The list becomes a single list-value Criterion; for example, andOrgIdIn([3, 4]) is one
         * condition that holds both ids.
         */
        public Criteria andIdIn(List<Long> values) {
            return addCriterion("id in", values, "id");
        }
        /**
         * Compares issuing_date as text, to match the String field, so the value must equal the
         * stored text exactly.
         */
        public Criteria andIssuingDateEqualTo(String value) {
            return addCriterion("issuing_date =", value, "issuingDate");
        }
        public Criteria andOrgIdIn(List<Long> values) {
            return addCriterion("org_id in", values, "orgId");
        }
        public Criteria andPayeeSubjectEqualTo(String value) {
            return addCriterion("payee_subject =", value, "payeeSubject");
        }
        public Criteria andPayerNameEqualTo(String value) {
            return addCriterion("payer_name =", value, "payerName");
        }
        public Criteria andPickLoadCodeEqualTo(String value) {
            return addCriterion("pick_load_code =", value, "pickLoadCode");
        }
        public Criteria andTaxBillNoEqualTo(String value) {
            return addCriterion("tax_bill_no =", value, "taxBillNo");
        }
        /**
         * Both bounds are inclusive: chaining GreaterThanOrEqualTo(100) and LessThanOrEqualTo(500)
         * keeps amounts from 100 to 500, with both ends included.
         */
        public Criteria andTotalAmountGreaterThanOrEqualTo(BigDecimal value) {
            return addCriterion("total_amount >=", value, "totalAmount");
        }
        public Criteria andTotalAmountLessThanOrEqualTo(BigDecimal value) {
            return addCriterion("total_amount <=", value, "totalAmount");
        }
    }
}
