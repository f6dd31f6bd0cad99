package com.calnelor.purconfig.repository.model;

/**
 * Named only by the signatures of PcfFltControlInfoDao; no caller builds conditions.
 */
public class PcfFltControlInfoExample extends AbstractExample<PcfFltControlInfoExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
