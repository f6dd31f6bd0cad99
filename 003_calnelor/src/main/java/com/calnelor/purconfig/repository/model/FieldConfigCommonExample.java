/*
 * Builds conditions on field_config_common for FieldConfigCommonDao statements.
 * createCriteriaInternal supplies a new Criteria to the inherited AbstractExample, and each
 * Criteria method forwards a column fragment, value and property name to the inherited add.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on field_config_common for the FieldConfigCommonDao statements.
 */
public class FieldConfigCommonExample extends AbstractExample<FieldConfigCommonExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        /**
         * Passes the whole list as one value for the in fragment on column_camel_name.
         */
        public Criteria andColumnCamelNameIn(List<String> values) {
            return add("column_camel_name in", values, "columnCamelName");
        }

        public Criteria andColumnNameEqualTo(String value) {
            return add("column_name =", value, "columnName");
        }

        /**
         * Compares is_delete with = against the boxed Integer as given.
         */
        public Criteria andIsDeleteEqualTo(Integer value) {
            return add("is_delete =", value, "isDelete");
        }

        public Criteria andIsEnableEqualTo(Integer value) {
            return add("is_enable =", value, "isEnable");
        }

        public Criteria andIsExtEqualTo(Integer value) {
            return add("is_ext =", value, "isExt");
        }
    }
}
