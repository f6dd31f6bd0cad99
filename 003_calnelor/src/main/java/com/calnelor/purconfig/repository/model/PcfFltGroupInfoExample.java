/*
 * Gives AbstractExample a Criteria for pcf_flt_group_info that declares no column methods of its
 * own, so only the inherited GeneratedCriteria members apply.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on pcf_flt_group_info for the PcfFltGroupInfoDao statements.
 */
public class PcfFltGroupInfoExample extends AbstractExample<PcfFltGroupInfoExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
