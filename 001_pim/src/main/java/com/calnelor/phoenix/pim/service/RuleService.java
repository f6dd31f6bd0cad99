/*
 * Reads per-purchaser rule configuration from the remote config client and turns it into decisions
 * about invoice matching. Each public method calls getConfigItem with a group, a company and a
 * config item code, parses the JSON config content of the response into a bean, and evaluates its
 * entries. satisfyMatchRule tests the invoice against a static map of status predicates keyed by
 * condition code. isOpenAutoMatch and isNeedAffirm look for one specific enabled condition, and
 * matchCalRules returns a numeric rule value. checkBusinessTagOrigin and getRecogCustomField check
 * the response code before parsing.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.PurconfigItemClient;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimPaymentStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.client.model.config.item.MatchConditionAffirmBean;
import com.calnelor.purconfig.client.model.config.item.MatchConditionAutoBean;
import com.calnelor.purconfig.client.model.config.item.MatchConditionBean;
import com.calnelor.purconfig.client.model.config.item.MatchRulesTypeBean;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class RuleService extends BaseService {

    @Autowired
    PurconfigItemClient purconfigItemClient;

    @Autowired
    RedisUtil redisUtil;

    /**
     * Built once when the class loads and shared by all calls; it holds predicates for C01 to C04,
     * and each returns true when the invoice is in the state that condition names.
     */
    private static final Map<MatchConditionBean.ConditionEnum, Function<PimInvoiceMainEntity, Boolean>> satisfyMatchRuleMap = createSatisfyMatchRuleMap();
    private static Map<MatchConditionBean.ConditionEnum, Function<PimInvoiceMainEntity, Boolean>> createSatisfyMatchRuleMap() {
        Map<MatchConditionBean.ConditionEnum, Function<PimInvoiceMainEntity, Boolean>> map = new HashMap<>();
        map.put(MatchConditionBean.ConditionEnum.C01,
            (Function<PimInvoiceMainEntity, Boolean>) invoiceEntity -> PimVeriStatusEnum.SUCCESS_VERIFY.isValueNotEquals(invoiceEntity.getVeriStatus()));
        map.put(MatchConditionBean.ConditionEnum.C02,
            (Function<PimInvoiceMainEntity, Boolean>) invoiceEntity -> PimRecogStatusEnum.RECOGNIZED.isValueNotEquals(invoiceEntity.getRecogStatus()));
        map.put(MatchConditionBean.ConditionEnum.C03,
            (Function<PimInvoiceMainEntity, Boolean>) invoiceEntity -> PimChargeUpStatusEnum.NOT_CHARGE_UP.isValueEquals(invoiceEntity.getChargeUpStatus()));
        map.put(MatchConditionBean.ConditionEnum.C04,
            (Function<PimInvoiceMainEntity, Boolean>) invoiceEntity -> PimPaymentStatusEnum.PAYMENT.isValueNotEquals(invoiceEntity.getPaymentStatus()));

        return map;
    }

    /**
     * Returns true when no enabled match condition is triggered by the invoice and false as soon
     * as one is.
     */
    public boolean satisfyMatchRule(PimInvoiceMainEntity invoiceEntity) {

        // Config content is parsed as MatchConditionBean; only entries whose checked flag is YES
        // take part below.
        ConfigItemResponse confResp = getConfigItem(invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId(), ConfigItemCodeEnum.MATCH_CONDITION);
        ConfigitemBean configitemBean = confResp.getResult();
        String val = configitemBean.getConfigContent();
        MatchConditionBean matchCfBean = JsonUtils.writeJsonToObject(val, MatchConditionBean.class);

        // 过滤CheckedFlag为YES的规则
        List<MatchConditionBean.AuthConditionInfo> matchList = matchCfBean.getMatchConditionList().stream()
            .filter(c -> MatchConditionBean.CheckedFlagEnum.YES.equals(c.getCheckedFlag()))
            .collect(Collectors.toList());
        // Logs the full invoice serialized as JSON, alongside the enabled rules, for each
        // evaluation.
        logger.info("satisfyMatchRule 发票id:{},发票对象:{},返回结果:{}", invoiceEntity.getId(), JsonUtils.writeObjectToJson(invoiceEntity), JsonUtils.writeObjectToJson(matchList));
        // 无规则 为未触发
        if (CollectionUtils.isEmpty(matchList)) {
            // No enabled condition means nothing can block the invoice, so it counts as satisfying
            // the rule.
            return true;
        }
        // 满足条件1:未验真成功
        // 满足条件2:未识别完成
        // 满足条件3:未入账
        // 满足条件4:未付款
        boolean triggerRules = matchList.stream().anyMatch(r -> satisfyMatchRuleMap.get(r.getCondition()).apply(invoiceEntity));

        // Negated so that a triggered condition yields false, meaning the invoice does not satisfy
        // the match rule.
        return !triggerRules;
    }

    /**
     * 是否开启自动匹配
     */
    public boolean isOpenAutoMatch(PimInvoiceMainEntity invoiceEntity) {
        // Reads the MATCH_CONDITION_AUTO item and parses it into MatchConditionAutoBean.
        ConfigItemResponse confResp = getConfigItem(invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId(), ConfigItemCodeEnum.MATCH_CONDITION_AUTO);
        ConfigitemBean configitemBean = confResp.getResult();
        String val = configitemBean.getConfigContent();

        MatchConditionAutoBean matchBean = JsonUtils.writeJsonToObject(val, MatchConditionAutoBean.class);
        List<MatchConditionAutoBean.AuthConditionInfo> matchList = matchBean.getMatchConditionAutoList().stream()
            .filter(c -> MatchConditionAutoBean.CheckedFlagEnum.YES.equals(c.getCheckedFlag()))
            .collect(Collectors.toList());
        logger.info("isOpenAutoMatch 发票id:{},返回结果:{}", invoiceEntity.getId(), JsonUtils.writeObjectToJson(matchList));

        // True only when an enabled entry has condition C01; an empty enabled list gives false,
        // unlike satisfyMatchRule where an empty list gives true.
        return matchList.stream().anyMatch(r -> r.getCondition().equals(MatchConditionAutoBean.ConditionEnum.C01));
    }

    /**
     * 是否需要人工确认
     */
    public boolean isNeedAffirm(PimInvoiceMainEntity invoiceEntity) {
        // Reads the MATCH_CONDITION_AFFIRM item using the same parse-and-filter pattern as
        // isOpenAutoMatch.
        ConfigItemResponse confResp = getConfigItem(invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId(), ConfigItemCodeEnum.MATCH_CONDITION_AFFIRM);
        ConfigitemBean configitemBean = confResp.getResult();
        String val = configitemBean.getConfigContent();

        MatchConditionAffirmBean matchBean = JsonUtils.writeJsonToObject(val, MatchConditionAffirmBean.class);
        List<MatchConditionAffirmBean.AuthConditionInfo> matchList = matchBean.getMatchConditionAffirmList().stream()
            .filter(c -> MatchConditionAffirmBean.CheckedFlagEnum.YES.equals(c.getCheckedFlag()))
            .collect(Collectors.toList());
        logger.info("isNeedAffirm 发票id:{},返回结果:{}", invoiceEntity.getId(), JsonUtils.writeObjectToJson(matchList));

        // Manual confirmation is required only when an enabled entry carries condition C02.
        return matchList.stream().anyMatch(r -> r.getCondition().equals(MatchConditionAffirmBean.ConditionEnum.C02));
    }

    /**
     * 获取匹配计算规则
     */
    public BigDecimal matchCalRules(Long invoiceId, Long groupId, Long companyId) {
        // Takes explicit group and company ids rather than an invoice; invoiceId is used only in
        // the log line.
        ConfigItemResponse confResp = getConfigItem(groupId, companyId, ConfigItemCodeEnum.MATCH_RULES_TYPE);
        ConfigitemBean configitemBean = confResp.getResult();
        String val = configitemBean.getConfigContent();

        MatchRulesTypeBean matchBean = JsonUtils.writeJsonToObject(val, MatchRulesTypeBean.class);
        // No checked-flag filter here; every entry in the list is kept.
        List<MatchRulesTypeBean.AuthConditionInfo> matchList = matchBean.getMatchRulesTypeList();
        logger.info("matchCalRules 发票id:{},返回结果:{}", invoiceId, JsonUtils.writeObjectToJson(matchList));

        // Uses the first entry's value whatever its flag, going through String.valueOf so the
        // BigDecimal is built from the value's text form, e.g. a value of 0.5 becomes "0.5" and
        // then BigDecimal 0.5. An empty list makes get(0) throw.
        return new BigDecimal(String.valueOf(matchList.get(0).getValue()));
    }

    /**
     * Shared by every rule lookup: it builds the request, logs the request and the response, and
     * returns the response as received without checking its code, so each caller decides how to
     * treat failures.
     */
    public ConfigItemResponse getConfigItem(Long purchaserGroupId, Long purchaserCompanyId, ConfigItemCodeEnum configItemCodeEnum) {
        ConfigItemRequest request = new ConfigItemRequest();
        request.setGroupId(purchaserGroupId);
        request.setCompanyId(purchaserCompanyId);
        request.setConfigItemCode(configItemCodeEnum);
        logger.info("调用规则配置服务入参:{}", JsonUtils.writeObjectToJson(request));
        ConfigItemResponse configItem = purconfigItemClient.getConfigItem(request);
        logger.info("调用规则配置服务结果:{}", JsonUtils.writeObjectToJson(configItem));
        return configItem;
    }

    /**
     * 校验标签来源
     */
    public Boolean checkBusinessTagOrigin(Long groupId, Long companyId, TagOriginBean.TagOriginEnum expect){
        // Unlike the match methods, this one checks the response code first and returns false on
        // any non-success code.
        ConfigItemResponse tagOriginConfig = getConfigItem(groupId, companyId, ConfigItemCodeEnum.TAG_TAG_ORIGIN);
        if (!tagOriginConfig.getCode().equals(ResponseStatusEnum.SUCCESS.value())){
            logger.warn("获取标签来源配置异常，groupId:{}, companyId:{}", groupId, companyId);
            return false;
        }
        TagOriginBean tagOriginBean = JsonUtils.writeJsonToObject(tagOriginConfig.getResult().getConfigContent(), TagOriginBean.class);
        // True only when the configured tag origin equals the expected one; any other origin, or
        // none, gives false.
        if (expect.equals(tagOriginBean.getTagOrigin())){
            return true;
        }
        return false;
    }

    /**
     * 影像采集 - 获取自定义字段配置
     */
    public RecogCustomFieldBean getRecogCustomField(Long groupId) {
        // Any exception raised by the lookup or the parse is caught below, so the method never
        // throws and callers must handle null.
        try{
            // Company id is passed as null, so the lookup is made by group alone.
            ConfigItemResponse response = getConfigItem(groupId, null, ConfigItemCodeEnum.RECOG_CUSTOM_FIELD);
            if (!ResultCode.SUCCESS.code().equals(response.getCode())) {
                logger.error("调用规则配置服务获取 发票查验票种配置 异常 ：response:{}，返回：{}", com.calnelor.xplatframework.utils.JsonUtils.writeObjectToJson(response));
                // A non-success response code yields null without attempting to parse the content.
                return null;
            }
            return JsonUtils.writeJsonToObject(response.getResult().getConfigContent(), RecogCustomFieldBean.class);
        }catch (Exception e){
            // After logging, control falls through to the null return below.
            logger.info("调用规则配置服务获取 影像采集 自定义字段配置 异常：{}", e);
        }
        return null;
    }

}
