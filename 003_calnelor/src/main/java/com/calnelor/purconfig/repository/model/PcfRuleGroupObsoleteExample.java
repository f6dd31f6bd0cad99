/*
 * Ties AbstractExample to a Criteria that declares no conditions of its own, so only inherited
 * GeneratedCriteria methods can filter.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions for the PcfRuleGroupObsoleteDao statements.
 */
public class PcfRuleGroupObsoleteExample extends AbstractExample<PcfRuleGroupObsoleteExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
