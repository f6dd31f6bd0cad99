/*
 * Builds two lookup tables once, at class load, both keyed by rule group code. The first lists the
 * trigger points that belong to each group; the second holds a ready-made default group model for
 * each group. The four default models start from one template and differ only in their code, and
 * the compliance model also differs in its type. Callers read the maps directly, and nothing here
 * hands out copies, so an entry taken from DEFAULT_RULE_GROUP_MAP is the shared instance.
 */
package com.calnelor.purconfig.constant;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.client.model.MsPcfRuleGroupModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class RuleGroupConstant {

    // 配置组类型映射触发点的关系
    public static Map<String, List<String>> CONFIG_GROUP_RULE_TP_MAP = new HashMap<>();
    /**
     * Each value is the single model object built in the static block, so changing a fetched model
     * changes the default for every later reader.
     */
    public static Map<String, MsPcfRuleGroupModel> DEFAULT_RULE_GROUP_MAP = new HashMap<>();

    static {
        // 固定默认配置组
        CONFIG_GROUP_RULE_TP_MAP.put(RuleGroupCode.RECOG_CONFIG, Lists.<String>newArrayList(TriggerPoint.RECOG_DETAIL_CONFIG, TriggerPoint.RECOG_EXT_FIELD_CONFIG));
        CONFIG_GROUP_RULE_TP_MAP.put(RuleGroupCode.AUTH_CONFIG, Lists.<String>newArrayList(TriggerPoint.AUTH_CONFIG_CONDITIONS, TriggerPoint.AUTH_NATURE_MONTH, TriggerPoint.AUTH_WARN_DAYS, TriggerPoint.AUTH_INITIAL_SYNC_PERIOD));
        CONFIG_GROUP_RULE_TP_MAP.put(RuleGroupCode.VERIFY_CONFIG, Lists.<String>newArrayList(TriggerPoint.SERVICE_TRIGGER_VERIFY));
        CONFIG_GROUP_RULE_TP_MAP.put(RuleGroupCode.COMPLIANCE_CONFIG, Lists.<String>newArrayList(TriggerPoint.COMPLIANCE_DETAIL_CONFIG));

        // 默认配置组实体
        MsPcfRuleGroupModel recogDefaultRuleGroup = new MsPcfRuleGroupModel();
        recogDefaultRuleGroup.setRuleGroupCode(RuleGroupCode.RECOG_CONFIG);
        recogDefaultRuleGroup.setRuleGroupName("默认配置");
        recogDefaultRuleGroup.setRuleGroupComment("从默认配置自动创建");
        // The Integer constants are turned into strings here, so status becomes "1", type becomes
        // "1" and priority becomes "0".
        recogDefaultRuleGroup.setRuleGroupStatus(RuleGroupStatus.ON.toString());
        recogDefaultRuleGroup.setRuleGroupType(RuleGroupType.CONFIG_ITEM.toString());
        recogDefaultRuleGroup.setRuleGroupPriority(RuleGroupPriority.LOW.toString());

        MsPcfRuleGroupModel authDefaultRuleGroup = new MsPcfRuleGroupModel();
        // The other three defaults copy the properties of the recog template, so their name,
        // comment, status, type and priority match it; only the code is overwritten afterwards.
        BeanUtils.copyProperties(recogDefaultRuleGroup, authDefaultRuleGroup);
        authDefaultRuleGroup.setRuleGroupCode(RuleGroupCode.AUTH_CONFIG);
        MsPcfRuleGroupModel verifyDefaultRuleGroup = new MsPcfRuleGroupModel();
        BeanUtils.copyProperties(recogDefaultRuleGroup, verifyDefaultRuleGroup);
        verifyDefaultRuleGroup.setRuleGroupCode(RuleGroupCode.VERIFY_CONFIG);
        MsPcfRuleGroupModel complianceDefaultRuleGroup = new MsPcfRuleGroupModel();
        BeanUtils.copyProperties(recogDefaultRuleGroup, complianceDefaultRuleGroup);
        complianceDefaultRuleGroup.setRuleGroupCode(RuleGroupCode.COMPLIANCE_CONFIG);
        // Only the compliance group overrides the copied type, which gives "2" instead of "1".
        complianceDefaultRuleGroup.setRuleGroupType(RuleGroupType.COMPLIANCE_ITEM.toString());


        DEFAULT_RULE_GROUP_MAP.put(RuleGroupCode.RECOG_CONFIG,recogDefaultRuleGroup);
        DEFAULT_RULE_GROUP_MAP.put(RuleGroupCode.VERIFY_CONFIG,verifyDefaultRuleGroup);
        DEFAULT_RULE_GROUP_MAP.put(RuleGroupCode.AUTH_CONFIG,authDefaultRuleGroup);
        DEFAULT_RULE_GROUP_MAP.put(RuleGroupCode.COMPLIANCE_CONFIG,complianceDefaultRuleGroup);
    }
}
