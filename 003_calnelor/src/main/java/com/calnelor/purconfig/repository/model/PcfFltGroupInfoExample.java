package com.calnelor.purconfig.repository.model;

/**
 * Named only by the signatures of PcfFltGroupInfoDao; no caller builds conditions.
 */
public class PcfFltGroupInfoExample extends AbstractExample<PcfFltGroupInfoExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
