/*
 * Builds t_tenant_company conditions through the inherited add, each method returning Criteria so
 * calls chain. Company name has both an exact form and a like form; andCompanyNameLike passes its
 * value unchanged and adds no wildcards.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on t_tenant_company for the TTenantCompanyDao statements.
 */
public class TTenantCompanyExample extends AbstractExample<TTenantCompanyExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andCompanyNameEqualTo(String value) {
            return add("company_name =", value, "companyName");
        }

        public Criteria andCompanyNameLike(String value) {
            return add("company_name like", value, "companyName");
        }

        public Criteria andCompanyTaxNoEqualTo(String value) {
            // Exact match only; there is no like form for the tax number.
            return add("company_tax_no =", value, "companyTaxNo");
        }

        public Criteria andTenantIdEqualTo(Long value) {
            return add("tenant_id =", value, "tenantId");
        }
    }
}
