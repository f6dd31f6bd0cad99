/*
 * Holds the numeric codes used by configuration groups (range, status, default flag, edit rights,
 * level) and the string codes of the ten groups. It also ties each group code to its
 * item-code-to-schema-path map in PurConfigItemConstant. Reading those maps in the static block
 * forces PurConfigItemConstant to finish initialising first, so the maps are already filled when
 * stored here.
 */
package com.calnelor.purconfig.common;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 配置组相关常量
 */
public class PurConfigGroupConstant {

    /**
     * Range values differ from ConfigLevel: here GROUP is 0, while ConfigLevel.GROUP is 1, so the
     * two code sets cannot be swapped. Like all these Integer constants, compare them with equals.
     */
    public interface ConfigGroupRange {
        /* 集团 */
        Integer GROUP = 0;
        /* 公司 */
        Integer COMPANY = 1;
    }

    /**
     * Zero means enabled here, the reverse of DefaultConfigFlag, where 1 means yes.
     */
    public interface ConfigGroupStatus {

       /* 可用 */
        Integer ENABLED = 0;
       /* 不可用 */
        Integer DISABLE = 1;
    }

    public interface DefaultConfigFlag {
        Integer NO = 0;
        Integer YES = 1;
    }

    /**
     * Three levels run from the most permissive at 0 to fully locked at 2.
     */
    public interface EditFlag {

       /* 可编辑可删除 */
        Integer EDIT_AND_DELETE = 0;
       /* 可编辑，不可删除 */
        Integer EDIT_NOT_DELETE = 1;
       /* 不可编辑，不可删除 */
        Integer NOT_EDIT_DELETE = 2;
    }

    /**
     * Levels run 0 for default, 1 for group and 2 for company.
     */
    public interface ConfigLevel {

        /* 默认层级 */
        Integer DEFAULT_GROUP = 0;
        /* 集团层级 */
        Integer GROUP = 1;
        /* 公司层级 */
        Integer COMPANY = 2;
    }

    /**
     * 子配置项官方定义几个key
     */
    public interface ConfigGroupCode {

        String RECOG_CONFIG = "RECOG_CONFIG";

        String AUTH_CONFIG = "AUTH_CONFIG";

        String VERIFY_CONFIG = "VERIFY_CONFIG";

        String COMPLIANCE_CONFIG = "COMPLIANCE_CONFIG";

        String MATCH_CONFIG = "MATCH_CONFIG";

        String TAG_CONFIG = "TAG_CONFIG";

        String SUBMIT_CONFIG = "SUBMIT_CONFIG";

        String MOBILE_CONFIG = "MOBILE_CONFIG";

        String MOBILE_CHECK_CONFIG = "MOBILE_CHECK_CONFIG";

        String MOBILE_BILL_CLAIM_CONFIG = "MOBILE_BILL_CLAIM_CONFIG";

    }

    /**
     * Holds the same map objects as PurConfigItemConstant, not copies, so entries added there show
     * up here. A group code without an entry returns null from get.
     */
    public static final Map<String,  Map<String, String>> configGroupMaps = Maps.newHashMap();

    static {
        // 识别配置
        configGroupMaps.put(ConfigGroupCode.RECOG_CONFIG, PurConfigItemConstant.recogItemCodeMaps);
        // 转入配置
        configGroupMaps.put(ConfigGroupCode.AUTH_CONFIG, PurConfigItemConstant.authItemCodeMaps);
        // 验证配置
        configGroupMaps.put(ConfigGroupCode.VERIFY_CONFIG, PurConfigItemConstant.verifyItemCodeMaps);
        // 合规配置
        configGroupMaps.put(ConfigGroupCode.COMPLIANCE_CONFIG, PurConfigItemConstant.complianceItemCodeMaps);
        // 匹配配置
        configGroupMaps.put(ConfigGroupCode.MATCH_CONFIG, PurConfigItemConstant.matchItemCodeMaps);
        // 标签配置
        configGroupMaps.put(ConfigGroupCode.TAG_CONFIG, PurConfigItemConstant.tagItemCodeMaps);
        // 提交配置
        configGroupMaps.put(ConfigGroupCode.SUBMIT_CONFIG, PurConfigItemConstant.submitItemCodeMaps);
        // 报销相关配置
        configGroupMaps.put(ConfigGroupCode.MOBILE_CONFIG, PurConfigItemConstant.mobileItemCodeMaps);
        // 查验配置
        configGroupMaps.put(ConfigGroupCode.MOBILE_CHECK_CONFIG, PurConfigItemConstant.mobileCheckItemCodeMaps);
        // 索赔单配置
        configGroupMaps.put(ConfigGroupCode.MOBILE_BILL_CLAIM_CONFIG, PurConfigItemConstant.mobileBillClaimItemCodeMaps);
    }

}
