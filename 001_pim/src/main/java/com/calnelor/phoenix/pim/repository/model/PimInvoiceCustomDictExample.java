/*
 * Builds filters for custom dictionary rows by the field_camel_case column, against either one
 * value or a list.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.List;

/**
 * MyBatis query criteria over table pim_invoice_custom_dict.
 */
public class PimInvoiceCustomDictExample extends PimBaseExample<PimInvoiceCustomDictExample.Criteria> {

    /**
     * Each call gives a fresh, empty Criteria of this file's subclass, so criteria built through
     * the generic base carry the methods below.
     */
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends PimBaseExample.GeneratedCriteria<Criteria> {
        /**
         * Exact match on one name; andFieldCamelCaseIn below matches any of several.
         */
        public Criteria andFieldCamelCaseEqualTo(String value) {
            return addCriterion("field_camel_case =", value, "fieldCamelCase");
        }
        public Criteria andFieldCamelCaseIn(List<String> values) {
            return addCriterion("field_camel_case in", values, "fieldCamelCase");
        }
    }
}
