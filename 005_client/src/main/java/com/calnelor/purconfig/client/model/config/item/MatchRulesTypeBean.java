/*
 * Holds the automatic authentication matching rules as a list of entries, each pairing a condition
 * code with a yes/no checked flag and a numeric value.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * <p>开关: 自动认证匹配规则 </p>
 */
@Data
@ToString
public class MatchRulesTypeBean extends BaseConfigItemBean {


    /**
     * Starts empty rather than null, so callers can iterate or add without a null check.
     */
    public List<AuthConditionInfo> matchRulesTypeList = new ArrayList<>();


    @Data
    @ToString
    public static class AuthConditionInfo{
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
        private double value;
    }



    public enum CheckedFlagEnum{
        YES,
        NO
    }

    public enum ConditionEnum{
        C01
    }




}
