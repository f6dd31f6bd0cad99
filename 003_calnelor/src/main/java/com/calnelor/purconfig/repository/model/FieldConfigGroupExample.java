/*
 * Builds conditions on field_config_group for FieldConfigGroupDao statements.
 * createCriteriaInternal gives the inherited AbstractExample a new Criteria. Each Criteria method
 * forwards a column fragment, value and property name to the inherited add and returns the
 * Criteria it gets back.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on field_config_group for the FieldConfigGroupDao statements.
 */
public class FieldConfigGroupExample extends AbstractExample<FieldConfigGroupExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        /**
         * The list goes to add as a single value for the in fragment on column_camel_name.
         */
        public Criteria andColumnCamelNameIn(List<String> values) {
            return add("column_camel_name in", values, "columnCamelName");
        }

        public Criteria andCommonIdFkEqualTo(Long value) {
            return add("common_id_fk =", value, "commonIdFk");
        }

        public Criteria andIsDeleteEqualTo(Integer value) {
            return add("is_delete =", value, "isDelete");
        }

        public Criteria andIsEnableEqualTo(Integer value) {
            return add("is_enable =", value, "isEnable");
        }

        public Criteria andTenantIdEqualTo(Long value) {
            return add("tenant_id =", value, "tenantId");
        }
    }
}
