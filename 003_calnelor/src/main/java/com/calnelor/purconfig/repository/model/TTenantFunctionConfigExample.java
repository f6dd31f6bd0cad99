/*
 * Provides equality conditions on function_code, is_open and tenant_id for
 * t_tenant_function_config. Each method passes its SQL fragment, value and property name to add
 * and returns Criteria, so a tenant, a function code and an open flag can be combined in one
 * chain.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on t_tenant_function_config for the TTenantFunctionConfigDao statements.
 */
public class TTenantFunctionConfigExample extends AbstractExample<TTenantFunctionConfigExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andFunctionCodeEqualTo(String value) {
            return add("function_code =", value, "functionCode");
        }

        public Criteria andIsOpenEqualTo(Integer value) {
            return add("is_open =", value, "isOpen");
        }

        public Criteria andTenantIdEqualTo(Long value) {
            return add("tenant_id =", value, "tenantId");
        }
    }
}
