/*
 * Holds a list of condition entries, each with one of two ConditionEnum constants, a YES or NO
 * flag and a numeric value.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MatchConditionBillBean extends BaseConfigItemBean {
    /**
     * Initialised empty, so a newly built bean returns an empty list rather than null.
     */
    public List<AuthConditionInfo> matchConditionBill = new ArrayList<>();

    @Data
    public static class AuthConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
        private double value;
    }

    public enum ConditionEnum {
        C01, C02
    }

    public enum CheckedFlagEnum {
        YES, NO
    }
}
