/*
 * Defines the string codes of individual configuration items, in one nested interface per group,
 * and fills lookup tables keyed by those codes on first class initialisation. Each group's map
 * sends an item code to the path of its JSON schema file. itemCodeRefBeanClassMaps sends selected
 * item codes to a bean class, and paramProcessorMaps sends item codes to a processor class.
 * PurConfigGroupConstant picks up the per-group maps by group code, so a new item needs its code
 * constant, a schema entry in its group's map and, where needed, bean and processor entries.
 */
package com.calnelor.purconfig.common;

import com.google.common.collect.Maps;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.client.model.config.item.ComplianceSelectBean;
import com.calnelor.purconfig.client.model.config.item.MatchConditionBean;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;
import com.calnelor.purconfig.client.model.config.item.VerifyAutoTriggerPointBean;
import com.calnelor.purconfig.client.model.config.item.VerifyInvoiceTypeBean;
import com.calnelor.purconfig.param.processor.RecogCustomFieldParamProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 子配置项常量
 */
public class PurConfigItemConstant {

    /**
     * Only RECOG_CUSTOM_FIELD has a processor class; get returns null for every other code.
     */
    public static final Map<String, Class> paramProcessorMaps = new HashMap<>();

    /**
     * Seven codes have a bean class here. Codes without one, such as AUTH_FREEZE and every tag,
     * submit and mobile item, return null from get.
     */
    public static final Map<String, Class> itemCodeRefBeanClassMaps = new HashMap<>();

    /* 配置项  */

    public static final Map<String, String> recogItemCodeMaps = Maps.newHashMap();
    /**
     * Each per-group map is registered under its group code in
     * PurConfigGroupConstant.configGroupMaps; keys are item code values and values are schema
     * paths.
     */
    public static final Map<String, String> authItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> verifyItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> complianceItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> matchItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> tagItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> submitItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> mobileItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> mobileCheckItemCodeMaps = Maps.newHashMap();
    public static final Map<String, String> mobileBillClaimItemCodeMaps = Maps.newHashMap();

    static {

        // The item codes are compile-time String constants, so using them here does not depend on
        // the nested interfaces being initialised.
        paramProcessorMaps.put(RecogConfigItemCode.CUSTOM_FIELD, RecogCustomFieldParamProcessor.class);

        // One flat map serves all groups, so item codes must stay unique across groups; a repeated
        // key would replace the class stored earlier.
        itemCodeRefBeanClassMaps.put(RecogConfigItemCode.CUSTOM_FIELD, RecogCustomFieldBean.class);
        itemCodeRefBeanClassMaps.put(AuthConfigItemCode.CONDITION, AllAuthConditionBean.class);
        itemCodeRefBeanClassMaps.put(VerifyConfigItemCode.AUTO_TRIGGER_POINT, VerifyAutoTriggerPointBean.class);
        itemCodeRefBeanClassMaps.put(VerifyConfigItemCode.INVOICE_TYPE, VerifyInvoiceTypeBean.class);
        itemCodeRefBeanClassMaps.put(ComplianceConfigItemCode.SELECT, ComplianceSelectBean.class);
        // SELECT and CUSTOM share ComplianceSelectBean, so both compliance items map to the same
        // bean type.
        itemCodeRefBeanClassMaps.put(ComplianceConfigItemCode.CUSTOM, ComplianceSelectBean.class);
        itemCodeRefBeanClassMaps.put(MatchConfigItemCode.CONDITION, MatchConditionBean.class);

        // 识别配置
        recogItemCodeMaps.put(RecogConfigItemCode.CUSTOM_FIELD, "/config/jsonSchema01/recog/customField.json");

        // 转入配置
        authItemCodeMaps.put(AuthConfigItemCode.CONDITION, "/config/jsonSchema01/auth/authCondition.json");
        authItemCodeMaps.put(AuthConfigItemCode.FREEZE, "/config/jsonSchema01/auth/authFreeze.json");

        // 验证配置
        verifyItemCodeMaps.put(VerifyConfigItemCode.INVOICE_TYPE, "/config/jsonSchema01/verify/invoiceType.json");
        verifyItemCodeMaps.put(VerifyConfigItemCode.AUTO_TRIGGER_POINT, "/config/jsonSchema01/verify/autoTriggerPoint.json");

        // 合规配置
        complianceItemCodeMaps.put(ComplianceConfigItemCode.SELECT, "/config/jsonSchema01/compliance/select.json");
        complianceItemCodeMaps.put(ComplianceConfigItemCode.CUSTOM, "/config/jsonSchema01/compliance/custom.json");

        // 匹配配置
        matchItemCodeMaps.put(MatchConfigItemCode.CONDITION, "/config/jsonSchema01/match/matchCondition.json");
        // Match has seven schema entries, but only MATCH_CONDITION also has a bean class.
        matchItemCodeMaps.put(MatchConfigItemCode.MATCH_CONDITION_DETAIL, "/config/jsonSchema01/match/matchConditionDetail.json");
        matchItemCodeMaps.put(MatchConfigItemCode.MATCH_RULES_TYPE, "/config/jsonSchema01/match/matchRulesType.json");
        matchItemCodeMaps.put(MatchConfigItemCode.MATCH_CONDITION_AFFIRM, "/config/jsonSchema01/match/matchConditionAffirm.json");
        matchItemCodeMaps.put(MatchConfigItemCode.MATCH_CONDITION_AUTO, "/config/jsonSchema01/match/matchConditionAuto.json");
        matchItemCodeMaps.put(MatchConfigItemCode.MATCH_CONDITION_BILL, "/config/jsonSchema01/match/matchConditionBill.json");
        matchItemCodeMaps.put(MatchConfigItemCode.MATCH_CONDITION_INVOICE, "/config/jsonSchema01/match/matchConditionInvoice.json");

        // 标签配置
        tagItemCodeMaps.put(TagConfigItemCode.TAG_MULTI_TAG_FLAG, "/config/jsonSchema01/tag/multiTagFlag.json");
        tagItemCodeMaps.put(TagConfigItemCode.TAG_TAG_LIST, "/config/jsonSchema01/tag/tagList.json");
        tagItemCodeMaps.put(TagConfigItemCode.TAG_TAG_ORIGIN, "/config/jsonSchema01/tag/tagOrigin.json");


        // 提交配置
        submitItemCodeMaps.put(SubmitConfigItemCode.SUBMIT_ABNORMAL_CONDITION, "/config/jsonSchema01/mobileConfig/submit/abnormalCondition.json");
        // Submit items take their schemas from the mobileConfig/submit folder, even though they
        // are registered under SUBMIT_CONFIG.
        submitItemCodeMaps.put(SubmitConfigItemCode.SUBMIT_INVOICE_TYPE, "/config/jsonSchema01/mobileConfig/submit/invoiceSubmitType.json");
        submitItemCodeMaps.put(SubmitConfigItemCode.MOBILE_SUBMIT_OTHER_CONDITION, "/config/jsonSchema01/mobileConfig/submit/otherCondition.json");

        // 报销相关配置
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_COLLECT_ENTRANCE, "/config/jsonSchema01/mobileConfig/mobile/collectEntrance.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_COMMON_TOOL, "/config/jsonSchema01/mobileConfig/mobile/commonTool.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_REPOPT, "/config/jsonSchema01/mobileConfig/mobile/report.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_WITHDRAW, "/config/jsonSchema01/mobileConfig/mobile/withdraw.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_FUNCTION_QUESTION, "/config/jsonSchema01/mobileConfig/mobile/commonQuestion.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_FUNCTION_PICTURE, "/config/jsonSchema01/mobileConfig/mobile/cyclePicture.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_FUNCTION_REIMBURSE, "/config/jsonSchema01/mobileConfig/mobile/reimburse.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_FUNCTION_VERIFIED_EDITABLE, "/config/jsonSchema01/mobileConfig/mobile/verifyEdit.json");
        mobileItemCodeMaps.put(MobileConfigItemCode.MOBILE_FUNCTION_TAG, "/config/jsonSchema01/mobileConfig/mobile/tag.json");

        // 查验配置
        mobileCheckItemCodeMaps.put(MobileCheckConfigItemCode.MOBILE_CHECK_POINT, "/config/jsonSchema01/mobileConfig/invoiceCheck/checkPoint.json");

        // 索赔单配置
        mobileBillClaimItemCodeMaps.put(MobileBillClaimConfigItemCode.MOBILE_BILL_CLAIM_SUBMIT, "/config/jsonSchema01/mobileConfig/billClaim/claimSubmitConfig.json");
    }

    /* 识别配置 */
    public interface RecogConfigItemCode {
        /**
         * 自定义字段
         */
        String CUSTOM_FIELD = "RECOG_CUSTOM_FIELD";

    }

    /* 转入配置 */
    public interface AuthConfigItemCode {

        String CONDITION = "AUTH_CONDITION";

        String FREEZE ="AUTH_FREEZE";
    }

    /* 验证配置 */
    public interface VerifyConfigItemCode {

        /**
         * Both verify codes appear in the schema map and in itemCodeRefBeanClassMaps.
         */
        String INVOICE_TYPE = "VERIFY_INVOICE_TYPE";

        String AUTO_TRIGGER_POINT = "VERIFY_AUTO_TRIGGER_POINT";
    }

    /* 合规配置 */
    public interface ComplianceConfigItemCode {

        String SELECT = "COMPLIANCE_SELECT";

        String CUSTOM = "COMPLIANCE_CUSTOM";
    }

    /* 匹配配置 */
    public interface MatchConfigItemCode {

        /**
         * MATCH_CONDITION is the only match code with a bean class.
         */
        String CONDITION = "MATCH_CONDITION";

        String MATCH_CONDITION_DETAIL = "MATCH_CONDITION_DETAIL";

        String MATCH_RULES_TYPE = "MATCH_RULES_TYPE";

        String MATCH_CONDITION_AFFIRM = "MATCH_CONDITION_AFFIRM";

        String MATCH_CONDITION_AUTO = "MATCH_CONDITION_AUTO";

        String MATCH_CONDITION_BILL = "MATCH_CONDITION_BILL";

        String MATCH_CONDITION_INVOICE = "MATCH_CONDITION_INVOICE";

    }

    /* 标签配置 */
    public interface TagConfigItemCode {

        /**
         * The three tag items have schema entries but no bean class or processor.
         */
        String TAG_MULTI_TAG_FLAG = "TAG_MULTI_TAG_FLAG";

        String TAG_TAG_LIST = "TAG_TAG_LIST";

        String TAG_TAG_ORIGIN = "TAG_TAG_ORIGIN";

    }

    /* 提交配置 */
    public interface SubmitConfigItemCode {

        String SUBMIT_INVOICE_TYPE = "SUBMIT_INVOICE_TYPE";

        String SUBMIT_ABNORMAL_CONDITION = "SUBMIT_ABNORMAL_CONDITION";

        /**
         * Registered in the submit group even though its value starts with MOBILE.
         */
        String MOBILE_SUBMIT_OTHER_CONDITION = "MOBILE_SUBMIT_OTHER_CONDITION";
    }

    /* 报销相关配置 */
    public interface MobileConfigItemCode {

        String MOBILE_COLLECT_ENTRANCE = "MOBILE_COLLECT_ENTRANCE";

        String MOBILE_COMMON_TOOL = "MOBILE_COMMON_TOOL";

        /**
         * The field is named MOBILE_REPOPT, but its value, MOBILE_REPORT, is the actual map key,
         * so string lookups must use that spelling.
         */
        String MOBILE_REPOPT = "MOBILE_REPORT";

        String MOBILE_WITHDRAW = "MOBILE_WITHDRAW";

        String MOBILE_FUNCTION_QUESTION = "MOBILE_FUNCTION_QUESTION";

        String MOBILE_FUNCTION_PICTURE = "MOBILE_FUNCTION_PICTURE";

        String MOBILE_FUNCTION_REIMBURSE = "MOBILE_FUNCTION_REIMBURSE";

        String MOBILE_FUNCTION_VERIFIED_EDITABLE = "MOBILE_FUNCTION_VERIFIED_EDITABLE";

        String MOBILE_FUNCTION_TAG = "MOBILE_FUNCTION_TAG";

    }

    /* 查验配置 */
    public interface MobileCheckConfigItemCode {

        /**
         * Sole item of MOBILE_CHECK_CONFIG; its schema sits under mobileConfig/invoiceCheck.
         */
        String MOBILE_CHECK_POINT = "MOBILE_CHECK_POINT";

    }

    /* 索赔单配置 */
    public interface MobileBillClaimConfigItemCode {

        /**
         * Sole item of MOBILE_BILL_CLAIM_CONFIG; its schema sits under mobileConfig/billClaim.
         */
        String MOBILE_BILL_CLAIM_SUBMIT = "MOBILE_BILL_CLAIM_SUBMIT";

    }

}
