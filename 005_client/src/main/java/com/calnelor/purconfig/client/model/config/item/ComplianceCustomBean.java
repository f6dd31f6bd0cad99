/*
 * Config item bean for custom compliance rules: each FieldInfo names a rule and holds RuleInfo
 * entries that each pair a RuleItemName field and an operator string with a list of values.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class ComplianceCustomBean extends BaseConfigItemBean {

    public enum RuleItemName {
        cargoName, shortName, remark, purchaserName, purchaserTaxNo
    }

    @Data
    public static class RuleInfo {

        private RuleItemName ruleItemName;
        private String ruleItemOperator;
        private List<String> ruleItemValue;

    }

    @Data
    public static class FieldInfo {

        private String ruleName;
        private String ruleRemark;
        private List<RuleInfo> ruleItemList;

    }

    /**
     * Only this outer list starts empty; ruleItemList and ruleItemValue have no initialiser and
     * stay null until set.
     */
    private List<FieldInfo> fieldList = new ArrayList<>();

}
