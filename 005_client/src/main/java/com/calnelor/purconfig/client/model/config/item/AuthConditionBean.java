/*
 * Holds an authentication-condition config item as a list of condition codes, each paired with a
 * YES/NO checked flag.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Because callSuper is false, equals and hashCode compare only this class's list and ignore any
 * fields inherited from BaseConfigItemBean.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AuthConditionBean extends BaseConfigItemBean {


    /**
     * Starts as an empty list, so a new instance can be iterated without a null check.
     */
    public List<AuthConditionInfo> authConditionList = new ArrayList<>();

    @Data
    @NoArgsConstructor
    public static class AuthConditionInfo {
        private ConditionEnum condition;

        private CheckedFlagEnum checkedFlag;
    }

    // Codes of the selectable authentication conditions
    public enum ConditionEnum {
        C01,
        C02,
        C03,
        C04,
        C05,
        C06,
        C07,
        C08,
        C09,
        C10,
        C11
    }

    public enum CheckedFlagEnum {
        YES,
        NO;
    }
}
