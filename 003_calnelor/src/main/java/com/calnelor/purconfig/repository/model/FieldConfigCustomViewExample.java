/*
 * Builds conditions on field_config_custom_view for FieldConfigCustomViewDao statements.
 * createCriteriaInternal gives AbstractExample a new Criteria, whose equality methods on page_id,
 * tenant_id and user_id forward the fragment, value and property name to the inherited add.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on field_config_custom_view for the FieldConfigCustomViewDao statements.
 */
public class FieldConfigCustomViewExample extends AbstractExample<FieldConfigCustomViewExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andPageIdEqualTo(Integer value) {
            return add("page_id =", value, "pageId");
        }

        public Criteria andTenantIdEqualTo(Long value) {
            return add("tenant_id =", value, "tenantId");
        }

        public Criteria andUserIdEqualTo(Long value) {
            return add("user_id =", value, "userId");
        }
    }
}
