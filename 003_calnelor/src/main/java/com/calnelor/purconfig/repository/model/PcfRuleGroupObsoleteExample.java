package com.calnelor.purconfig.repository.model;

/**
 * Named only by the signatures of PcfRuleGroupObsoleteDao; no caller builds conditions.
 */
public class PcfRuleGroupObsoleteExample extends AbstractExample<PcfRuleGroupObsoleteExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
