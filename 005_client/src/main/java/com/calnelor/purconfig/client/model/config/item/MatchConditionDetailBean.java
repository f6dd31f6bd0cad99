/*
 * Holds a list of condition entries, each with one of four ConditionEnum constants, a YES or NO
 * flag and a numeric value.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MatchConditionDetailBean extends BaseConfigItemBean {

    public List<AuthConditionInfo> matchConditionDetail = new ArrayList<>();

    @Data
    public static class AuthConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
        /**
         * Defaults to 0.0 when unset, since a primitive double cannot hold null.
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
