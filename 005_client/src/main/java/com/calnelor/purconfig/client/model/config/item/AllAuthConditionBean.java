/*
 * Config item bean that groups authentication conditions by business type, each group holding a
 * warnDay string and condition/checked-flag pairs; Lombok @Data supplies the accessors.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class AllAuthConditionBean extends BaseConfigItemBean {


    /**
     * Starts as an empty list, so callers can add groups without a null check; the nested
     * authConditionList is initialised the same way.
     */
    public List<AllAuthConditionInfo> allAuthConditionList = new ArrayList<>();

    @Data
    public static class AllAuthConditionInfo {
        private String businessType;
        private List<AuthConditionInfo> authConditionList = new ArrayList<>();
        private String warnDay;
    }

    @Data
    public static class AuthConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
    }

    public enum ConditionEnum {
        C01, C02, C03, C04, C05, C06, C07, C08, C09, C10, C11, seNeedOfd
    }

    public enum CheckedFlagEnum {
        YES, NO
    }

}
