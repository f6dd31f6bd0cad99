/*
 * Shared constants for the configuration service: a service name that identifies internal callers,
 * paths to three Excel import templates, a percent-format regex, a cap of 1000 rows for simple
 * collection imports, Redis key prefixes, and small enums that map names to integer codes. The
 * regex takes digits, an optional dot, more digits and an optional percent sign, so "12.5%", "12."
 * and "7" match but ".5" and "1.2.3" do not. Each enum stores its number in a field set by its
 * constructor and returns it through an accessor.
 */
package com.calnelor.purconfig.common;

public class PurconfigConstant {
    /**
     * 内部调用服务名字符串（系统间调用标识）
     */
    public static final String PHOENIX_PURCONFIG_SERVICE = "phoenix-purconfig-service";

    /**
     * 过滤发票查询导入模板存放路径
     */
    public static final String FILTER_INVOICE_QUERY_IMPORT_TEMPLATE = "template/import/filterInvoiceImport.xlsx";

    /**
     * 商品名称信息导入模板存放路径
     */
    public static final String GOODS_IMPORT_TEMPLATE = "template/import/goodsImportTemplate.xlsx";

    /**
     * 简易归集列表导入模板存放路径
     */
    public static final String SIMPLE_COLLECTION_IMPORT_TEMPLATE = "template/import/simpleCollectionImportTemplate.xlsx";

    /**
     * 百分比正则校验
     */
    public static final String PERCENT_CHECK = "^\\d+\\.?\\d*\\%?$";

    /**
     * 简易归集列表导入最大值
     */
    public static final Integer SIMPLE_COLLECTION_IMPORT_MAXNUM = 1000;

    /**
     * redis公司key
     */
    public static final String REDIS_COMPANY_COMPANYID = "redisCompanyByCompanyId_";

    /**
     * redis租户key
     */
    public static final String REDIS_GROUP_ORGID = "redisGroupOrgid_";

    /**
     * redis公司税号key
     */
    public static final String REDIS_COMPANY_BY_TAXNO = "redisCompanyByTaxNo_";

    /**
     * key 连接符
     */
    public static final String DOWNLINE = "_";
    /**
     * redis ConfigGroup Json Key
     */
    public static final String CONFIG_GROUP_COMMON_CODE = "ConfigGroupAndCommonCode";

    /**
     * 规则类型
     */
    public enum RuleTypeEnum {
        /**
         * config rule
         */
        RULE_TYPE_CONFIG(1),
        /**
         * blacklist rule
         */
        RULE_TYPE_BLACKLIST(2),
        /**
         * sensitive words rule
         */
        RULE_TYPE_SENSI_WORDS(3);
        /**
         * Set once by the constructor, so RULE_TYPE_CONFIG.getValue() gives 1, RULE_TYPE_BLACKLIST
         * gives 2 and RULE_TYPE_SENSI_WORDS gives 3.
         */
        private int ruleType;

        private RuleTypeEnum(int type) {
            ruleType = type;
        }

        /**
         * Returns the int boxed as an Integer, so callers get an object rather than a primitive.
         */
        public Integer getValue() {
            return ruleType;
        }
    }

    /**
     * 规则触发结果
     */
    public enum RuleTriggerResultEnum {
        /**
         * 命中规则
         */
        HIT_RULE(1),
        /**
         * 未命中规则
         */
        MISS_RULE(2);
        /**
         * HIT_RULE holds 1 and MISS_RULE holds 2; no constant holds 0, so an unset int field
         * cannot be mistaken for a trigger result.
         */
        private int ruleTriggerResult;

        RuleTriggerResultEnum(int type) {
            ruleTriggerResult = type;
        }

        public Integer getValue() {
            return ruleTriggerResult;
        }
    }

    /**
     * 规则右值类型
     */
    public enum RuleRhsTypeEnum {
        /**
         * INTEGER 整数
         */
        RULE_RHS_TYPE_INTEGER(1),

        /**
         * FLOAT 浮点数
         */
        RULE_RHS_TYPE_FLOAT(2),

        /**
         * STRING 字符串
         */
        RULE_RHS_TYPE_STRING(3),


        /**
         * DATE 日期
         */
        RULE_RHS_TYPE_DATE(4),

        /**
         * TIME Type
         */
        RULE_RHS_TYPE_TIME(5);

        /**
         * The codes run from 1 to 5 in declaration order, INTEGER through TIME, so here each value
         * equals ordinal() plus one; a new constant added out of sequence would break that match.
         */
        private int ruleRhsType;

        RuleRhsTypeEnum(int type) {
            ruleRhsType = type;
        }

        public Integer getValue() {
            return ruleRhsType;
        }
    }

    /**
     * 采购配置返回异常码
     */
    public enum PurconfigReqCodeEnum {

        /**
         * 成功
         */
        SUCCESS(1, "成功"),
        /**
         * 失败
         */
        FAIL(0, "失败");

        /**
         * 返回异常码
         */
        private Integer code;

        /**
         * 返回异常消息
         */
        private String message;

        /**
         * SUCCESS carries code 1 and FAIL carries 0, so a code of 0 means failure.
         */
        PurconfigReqCodeEnum(Integer code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Gets the value of code.
         *
         * @return the value of code
         */
        public Integer code() {
            return code;
        }

        /**
         * Returns the fixed text paired with the code, for example "失败" for FAIL.
         */
        public String message() {
            return message;
        }
    }

    /**
     * 枚举数字
     */
    public enum NumberEnum {

        /**
         * 数字0
         */
        NUMBER_ZERO(0),
        /**
         * 数字1
         */
        NUMBER_ONE(1),
        /**
         * 数字2000
         */
        NUMBER_2000(2000),
        /**
         * 数字1000
         */
        NUMBER_1000(1000),
        /**
         * 数字500
         */
        NUMBER_500(500);

        /**
         * Declaration order is not numeric order, because NUMBER_2000 comes before NUMBER_1000, so
         * values() or ordinal() must not be used to sort by value.
         */
        private Integer value;

        NumberEnum(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 服务调用操作类型
     */
    public enum ReqFrom {

        /**
         * 服务调用其他服务创建操作
         */
        CREATE(1),

        /**
         * 服务调用其他服务更新操作
         */
        UPDATE(2),

        /**
         * 服务调用其他服务删除操作
         */
        DELETE(3);

        /**
         * CREATE, UPDATE and DELETE hold 1, 2 and 3, and getValue hands back this same stored
         * Integer on every call.
         */
        private Integer value;

        ReqFrom(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }
}
