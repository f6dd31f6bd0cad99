/*
 * Builds the query criteria for the invoice main table and lets the caller pick which columns come
 * back. Criteria come from createCriteriaInternal through the inherited example machinery, and
 * each and-method adds one condition through the inherited addCriterion. Typed methods fix both
 * the column and the operator. andColumn and andColumnBetween take the column as data.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.repository.model.PimBaseExample;
import java.util.ArrayList;
import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_main for PimInvoiceMainDaoExt, with a choice of columns.
 */
public class PimInvoiceMainExtExample extends PimBaseExample<PimInvoiceMainExtExample.Criteria> {

    /**
     * Columns to select (snake_case); all columns when none is added.
     */
    private final List<String> fields = new ArrayList<>();

    /**
     * Appends with no duplicate check, so adding a column twice lists it twice. Returns this so
     * calls can be chained.
     */
    public PimInvoiceMainExtExample addField(String column) {
        fields.add(column);
        return this;
    }

    /**
     * Returns the live list itself, so anything a caller adds or removes here changes the selected
     * columns.
     */
    public List<String> getFields() {
        return fields;
    }

    /**
     * Overrides the factory hook so the inherited criteria handling builds this file's Criteria
     * type, which has the extra methods.
     */
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * A filter on a column given by name; column and operator must come from a fixed list
         * (they are written into the SQL), the values are bound.
         */
        public Criteria andColumn(String column, String operator, Object value) {
            // Joins the column and the operator with one space into the condition text. For
            // example, ("tax_amount", ">", 100) gives "tax_amount >" with 100 as its value. The
            // raw column name also serves as the property name.
            return addCriterion(column + " " + operator, value, column);
        }
        public Criteria andColumnBetween(String column, Object from, Object to) {
            // Adds " between" to the column and passes both bounds, so ("tax_amount", 0, 100)
            // gives "tax_amount between" with 0 and 100.
            return addCriterion(column + " between", from, to, column);
        }
        public Criteria andAuthStatusIn(List<Integer> values) {
            // Unlike andColumn, the typed methods pass a camelCase property name as the last
            // argument, not the column.
            return addCriterion("auth_status in", values, "authStatus");
        }
        public Criteria andAuthTaxPeriodEqualTo(String value) {
            return addCriterion("auth_tax_period =", value, "authTaxPeriod");
        }
        public Criteria andIdEqualTo(Long value) {
            return addCriterion("id =", value, "id");
        }
        public Criteria andIdIn(List<Long> values) {
            return addCriterion("id in", values, "id");
        }
        public Criteria andInvoiceCodeEqualTo(String value) {
            return addCriterion("invoice_code =", value, "invoiceCode");
        }
        public Criteria andInvoiceNoEqualTo(String value) {
            return addCriterion("invoice_no =", value, "invoiceNo");
        }
        public Criteria andPaymentDateEqualTo(String value) {
            return addCriterion("payment_date =", value, "paymentDate");
        }
        public Criteria andPaymentStatusEqualTo(Integer value) {
            return addCriterion("payment_status =", value, "paymentStatus");
        }
        public Criteria andPurchaserGroupIdEqualTo(Long value) {
            return addCriterion("purchaser_group_id =", value, "purchaserGroupId");
        }
        public Criteria andPurchaserOrgIdIn(List<Long> values) {
            return addCriterion("purchaser_org_id in", values, "purchaserOrgId");
        }
        public Criteria andPurchaserTaxNoEqualTo(String value) {
            return addCriterion("purchaser_tax_no =", value, "purchaserTaxNo");
        }
        public Criteria andStatusIn(List<Integer> values) {
            return addCriterion("status in", values, "status");
        }
    }
}
