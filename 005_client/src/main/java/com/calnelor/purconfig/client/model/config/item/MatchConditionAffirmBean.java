/*
 * Holds a list of condition entries, each pairing a ConditionEnum constant with a YES or NO flag.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MatchConditionAffirmBean extends BaseConfigItemBean {
    /**
     * Starts as an empty list rather than null, so entries can be added to a fresh bean at once.
     */
    public List<AuthConditionInfo> matchConditionAffirmList = new ArrayList<>();

    @Data
    public static class AuthConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
    }

    public enum ConditionEnum {
        C01, C02
    }

    public enum CheckedFlagEnum {
        YES, NO
    }
}
