/*
 * Config item bean listing compliance conditions, each with a YES/NO checked flag and a list of
 * invoiceType strings it applies to.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class ComplianceSelectBean extends BaseConfigItemBean {

    public enum ConditionEnum {
        C01, C02, C03, C04, C05, C06, C07, C08, C09, C10, C11, C12, C13, sellerNameSenseWord
    }

    public enum CheckedFlagEnum {
        YES, NO
    }

    @Data
    public static class SelectConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
        private List<String> invoiceType;
    }

    public List<SelectConditionInfo> getSelectConditionList() {
        return selectConditionList;
    }

    public void setSelectConditionList(List<SelectConditionInfo> selectConditionList) {
        this.selectConditionList = selectConditionList;
    }

    /**
     * Starts empty rather than null, though the setter or a direct write can still put null here.
     */
    public List<SelectConditionInfo> selectConditionList = new ArrayList<>();


}
