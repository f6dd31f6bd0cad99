/*
 * Builds conditions on field_config_custom_export for FieldConfigCustomExportDao statements.
 * createCriteriaInternal hands the inherited AbstractExample a new Criteria. Each Criteria method
 * passes a column fragment, a value or list, and a property name to the inherited add, and returns
 * the resulting Criteria.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on field_config_custom_export for the FieldConfigCustomExportDao statements.
 */
public class FieldConfigCustomExportExample extends AbstractExample<FieldConfigCustomExportExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andPageIdEqualTo(Integer value) {
            return add("page_id =", value, "pageId");
        }

        /**
         * The Integer list goes to add as one value. page, tenant and user each get an equality
         * and an in form, while series_no has only equality.
         */
        public Criteria andPageIdIn(List<Integer> values) {
            return add("page_id in", values, "pageId");
        }

        public Criteria andSeriesNoEqualTo(Long value) {
            return add("series_no =", value, "seriesNo");
        }

        public Criteria andTenantIdEqualTo(Long value) {
            return add("tenant_id =", value, "tenantId");
        }

        public Criteria andTenantIdIn(List<Long> values) {
            return add("tenant_id in", values, "tenantId");
        }

        public Criteria andUserIdEqualTo(Long value) {
            return add("user_id =", value, "userId");
        }

        public Criteria andUserIdIn(List<Long> values) {
            return add("user_id in", values, "userId");
        }
    }
}
