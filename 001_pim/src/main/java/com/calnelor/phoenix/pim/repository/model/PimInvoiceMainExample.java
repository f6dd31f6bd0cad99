/*
 * Builds filters for main invoice rows, mostly equality and inequality tests on status columns. It
 * also tests id, number, code, type and tag, and takes lists of purchaser company and org ids.
 * Each method adds one condition, naming the SQL column with its operator and the entity property,
 * and returns the Criteria so conditions chain. Inequality and not-in filters follow SQL rules, so
 * rows whose column is null do not match them.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_main.
 */
public class PimInvoiceMainExample extends PimBaseExample<PimInvoiceMainExample.Criteria> {

    /**
     * Each call gives a fresh, empty Criteria of this file's subclass.
     */
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        public Criteria andAuthStatusEqualTo(Integer value) {
            return addCriterion("auth_status =", value, "authStatus");
        }
        public Criteria andAuthStatusIn(List<Integer> values) {
            return addCriterion("auth_status in", values, "authStatus");
        }
        public Criteria andBusinessTagEqualTo(String value) {
            return addCriterion("business_tag =", value, "businessTag");
        }
        /**
         * not in keeps rows whose tag is none of the values. A row with a null business_tag does
         * not match, since SQL compares null as unknown.
         */
        public Criteria andBusinessTagNotIn(List<String> values) {
            return addCriterion("business_tag not in", values, "businessTag");
        }
        /**
         * The column is spelled bussiness_no and the property bussinessNo; keep both spellings as
         * they are when calling or renaming.
         */
        public Criteria andBussinessNoEqualTo(String value) {
            return addCriterion("bussiness_no =", value, "bussinessNo");
        }
        public Criteria andChargeUpStatusEqualTo(Integer value) {
            return addCriterion("charge_up_status =", value, "chargeUpStatus");
        }
        /**
         * Example: passing 1 keeps rows with charge_up_status 0 or 2, but drops rows where it is
         * null.
         */
        public Criteria andChargeUpStatusNotEqualTo(Integer value) {
            return addCriterion("charge_up_status <>", value, "chargeUpStatus");
        }
        public Criteria andComplianceStatusNotEqualTo(Integer value) {
            return addCriterion("compliance_status <>", value, "complianceStatus");
        }
        /**
         * The same null rule as the other <> filters applies: a row with no data_ok_flag is left
         * out.
         */
        public Criteria andDataOkFlagNotEqualTo(Integer value) {
            return addCriterion("data_ok_flag <>", value, "dataOkFlag");
        }
        public Criteria andFreezeStatusNotEqualTo(Integer value) {
            return addCriterion("freeze_status <>", value, "freezeStatus");
        }
        public Criteria andIdEqualTo(Long value) {
            return addCriterion("id =", value, "id");
        }
        /**
         * Matches any id in the list, for fetching a known batch of invoices in one query.
         */
        public Criteria andIdIn(List<Long> values) {
            return addCriterion("id in", values, "id");
        }
        public Criteria andInvoiceCodeEqualTo(String value) {
            return addCriterion("invoice_code =", value, "invoiceCode");
        }
        public Criteria andInvoiceNoEqualTo(String value) {
            return addCriterion("invoice_no =", value, "invoiceNo");
        }
        /**
         * Matches any of several invoice numbers; pair it with andInvoiceCodeEqualTo to limit
         * matches to one code.
         */
        public Criteria andInvoiceNoIn(List<String> values) {
            return addCriterion("invoice_no in", values, "invoiceNo");
        }
        public Criteria andInvoiceTypeEqualTo(String value) {
            return addCriterion("invoice_type =", value, "invoiceType");
        }
        public Criteria andInvoiceTypeNotEqualTo(String value) {
            return addCriterion("invoice_type <>", value, "invoiceType");
        }
        public Criteria andLoseStatusNotEqualTo(Integer value) {
            return addCriterion("lose_status <>", value, "loseStatus");
        }
        public Criteria andMatchStatusEqualTo(Integer value) {
            return addCriterion("match_status =", value, "matchStatus");
        }
        public Criteria andOriginFileEqualTo(String value) {
            return addCriterion("origin_file =", value, "originFile");
        }
        public Criteria andPaymentStatusEqualTo(Integer value) {
            return addCriterion("payment_status =", value, "paymentStatus");
        }
        /**
         * With ids 5 and 7, rows for company 5 or 7 match. A row with a null purchaser_company_id
         * matches neither this filter nor the NotIn form.
         */
        public Criteria andPurchaserCompanyIdIn(List<Long> values) {
            return addCriterion("purchaser_company_id in", values, "purchaserCompanyId");
        }
        public Criteria andPurchaserCompanyIdNotIn(List<Long> values) {
            return addCriterion("purchaser_company_id not in", values, "purchaserCompanyId");
        }
        public Criteria andPurchaserGroupIdEqualTo(Long value) {
            return addCriterion("purchaser_group_id =", value, "purchaserGroupId");
        }
        /**
         * Matches any listed purchaser org id; andPurchaserGroupIdEqualTo can add a group test on
         * the same Criteria.
         */
        public Criteria andPurchaserOrgIdIn(List<Long> values) {
            return addCriterion("purchaser_org_id in", values, "purchaserOrgId");
        }
        public Criteria andPurchaserTaxNoEqualTo(String value) {
            return addCriterion("purchaser_tax_no =", value, "purchaserTaxNo");
        }
        public Criteria andRecogStatusEqualTo(Integer value) {
            return addCriterion("recog_status =", value, "recogStatus");
        }
        public Criteria andRetreatStatusNotEqualTo(Integer value) {
            return addCriterion("retreat_status <>", value, "retreatStatus");
        }
        /**
         * Confirm status has both an equality and an inequality form, so callers can pick one
         * state or everything but one.
         */
        public Criteria andSaleConfirmStatusEqualTo(Integer value) {
            return addCriterion("sale_confirm_status =", value, "saleConfirmStatus");
        }
        public Criteria andSaleConfirmStatusNotEqualTo(Integer value) {
            return addCriterion("sale_confirm_status <>", value, "saleConfirmStatus");
        }
        public Criteria andStatusNotEqualTo(Integer value) {
            return addCriterion("status <>", value, "status");
        }
        public Criteria andTaxInvoiceIdEqualTo(Long value) {
            return addCriterion("tax_invoice_id =", value, "taxInvoiceId");
        }
        /**
         * With 0, only rows whose tax_invoice_id is above 0 match; zero, negative and null values
         * all drop out.
         */
        public Criteria andTaxInvoiceIdGreaterThan(Long value) {
            return addCriterion("tax_invoice_id >", value, "taxInvoiceId");
        }
        public Criteria andVeriStatusEqualTo(Integer value) {
            return addCriterion("veri_status =", value, "veriStatus");
        }
        public Criteria andWarnHandleStatusEqualTo(Integer value) {
            return addCriterion("warn_handle_status =", value, "warnHandleStatus");
        }
        public Criteria andWarnHandleStatusNotEqualTo(Integer value) {
            return addCriterion("warn_handle_status <>", value, "warnHandleStatus");
        }
    }
}
