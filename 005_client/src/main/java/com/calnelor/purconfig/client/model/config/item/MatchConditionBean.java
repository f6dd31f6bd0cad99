/*
 * Holds a list of condition entries, each with one of four ConditionEnum constants, a YES or NO
 * flag and a numeric value.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 匹配条件
 */
@Data
public class MatchConditionBean extends BaseConfigItemBean {

    public List<MatchConditionBean.AuthConditionInfo> matchConditionList = new ArrayList<>();

    @Data
    public static class AuthConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
        /**
         * As a primitive double, an entry whose value is never set reads as 0.0 rather than null.
         */
        private double value;
    }

    public enum ConditionEnum {
        C01, C02, C03, C04
    }

    public enum CheckedFlagEnum {
        YES, NO
    }
}
