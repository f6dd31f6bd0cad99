/*
 * Gives AbstractExample a Criteria for pcf_flt_control_info that adds no column methods, so only
 * what GeneratedCriteria itself offers is available.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions on pcf_flt_control_info for the PcfFltControlInfoDao statements.
 */
public class PcfFltControlInfoExample extends AbstractExample<PcfFltControlInfoExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
