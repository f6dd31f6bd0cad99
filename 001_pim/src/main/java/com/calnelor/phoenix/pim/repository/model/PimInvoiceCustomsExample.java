/*
 * Builds filters for customs rows: exact matches on contract, customs code, delivery, export port
 * and sender; inclusive ranges on declare date and total amount; and id lists.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_customs.
 */
public class PimInvoiceCustomsExample extends PimBaseExample<PimInvoiceCustomsExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andContractNoEqualTo(String value) {
            return addCriterion("contract_no =", value, "contractNo");
        }
        public Criteria andCustomsCodeEqualTo(String value) {
            return addCriterion("customs_code =", value, "customsCode");
        }
        /**
         * declare_date is bound as a String, like the entity field, so give the bound in the same
         * text format as the stored dates.
         */
        public Criteria andDeclareDateGreaterThanOrEqualTo(String value) {
            return addCriterion("declare_date >=", value, "declareDate");
        }
        public Criteria andDeclareDateLessThanOrEqualTo(String value) {
            return addCriterion("declare_date <=", value, "declareDate");
        }
        public Criteria andDeliveryNoEqualTo(String value) {
            return addCriterion("delivery_no =", value, "deliveryNo");
        }
        public Criteria andExportPortEqualTo(String value) {
            return addCriterion("export_port =", value, "exportPort");
        }
        /**
         * Matches any id in the list. Paired with andOrgIdIn, it can limit rows to chosen ids that
         * also fall within chosen org ids.
         */
        public Criteria andIdIn(List<Long> values) {
            return addCriterion("id in", values, "id");
        }
        public Criteria andOrgIdIn(List<Long> values) {
            return addCriterion("org_id in", values, "orgId");
        }
        public Criteria andSendNameEqualTo(String value) {
            return addCriterion("send_name =", value, "sendName");
        }
        /**
         * Both ends are inclusive: with 100 and 200, rows of 100, 150 and 200 match, and 200.01
         * does not.
         */
        public Criteria andTotalAmountGreaterThanOrEqualTo(BigDecimal value) {
            return addCriterion("total_amount >=", value, "totalAmount");
        }
        public Criteria andTotalAmountLessThanOrEqualTo(BigDecimal value) {
            return addCriterion("total_amount <=", value, "totalAmount");
        }
    }
}
