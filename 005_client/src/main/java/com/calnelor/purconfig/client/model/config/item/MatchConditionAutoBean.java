/*
 * Holds a list of condition entries, each pairing one of two ConditionEnum constants with a YES or
 * NO flag.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MatchConditionAutoBean extends BaseConfigItemBean {
    public List<AuthConditionInfo> matchConditionAutoList = new ArrayList<>();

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
