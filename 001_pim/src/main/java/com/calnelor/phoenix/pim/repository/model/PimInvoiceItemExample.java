/*
 * Builds filters for invoice line rows by invoice id (one or many), invoice code and number, goods
 * tax number, plate and tax rate. It also offers pattern matches on goods name and spec.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_item.
 */
public class PimInvoiceItemExample extends PimBaseExample<PimInvoiceItemExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * The value is passed through unchanged, so any % or _ wildcards must already be in it;
         * without them, like acts as an exact match.
         */
        public Criteria andCargoNameLike(String value) {
            return addCriterion("cargo_name like", value, "cargoName");
        }
        public Criteria andGoodsTaxNoEqualTo(String value) {
            return addCriterion("goods_tax_no =", value, "goodsTaxNo");
        }
        public Criteria andInvoiceCodeEqualTo(String value) {
            return addCriterion("invoice_code =", value, "invoiceCode");
        }
        public Criteria andInvoiceIdEqualTo(Long value) {
            return addCriterion("invoice_id =", value, "invoiceId");
        }
        /**
         * Fetches the lines of many invoices in one query.
         */
        public Criteria andInvoiceIdIn(List<Long> values) {
            return addCriterion("invoice_id in", values, "invoiceId");
        }
        public Criteria andInvoiceNoEqualTo(String value) {
            return addCriterion("invoice_no =", value, "invoiceNo");
        }
        public Criteria andItemSpecLike(String value) {
            return addCriterion("item_spec like", value, "itemSpec");
        }
        public Criteria andPlateNumberEqualTo(String value) {
            return addCriterion("plate_number =", value, "plateNumber");
        }
        /**
         * The rate is passed as a String, matching the String field on the entity.
         */
        public Criteria andTaxRateEqualTo(String value) {
            return addCriterion("tax_rate =", value, "taxRate");
        }
    }
}
