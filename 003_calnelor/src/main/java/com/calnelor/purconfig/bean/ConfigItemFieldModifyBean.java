/*
 * Holds a list of invoice field edit rules. Each rule names a field and its value and lists the
 * conditions under which that field may be modified. Each condition gives a control level, a
 * parameter key, an operator and a value to compare.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

import java.util.List;

@Data
public class ConfigItemFieldModifyBean {
    /**
     * 扩展所需发票字段及校验仓库编码
     */
    private List<FieldModifyConditionsBean> fieldModifyConditions;

    @Data
    public static class FieldModifyConditionsBean{
        /**
         * 发票字段名
         */
        private String fieldName;
        /**
         * 发票字段的值,这里默认只要有校验就必须不为空
         */
        private String fieldValue;
        /**
         * 发票字段的修改条件为False时不可修改
         */
        private List<ModifyConditionsBean> modifyConditions;

        /**
         * The static nesting lets instances be created without an enclosing
         * FieldModifyConditionsBean.
         */
        @Data
        public static class ModifyConditionsBean{
            /**
             * 允许操作的层级
             * true 主企业
             * false 子企业
             */
            private Boolean controlLevel;
            /**
             * 参数名
             * （eg：校验字段名）
             */
            private String paramKey;
            /**
             * 参数操作符号
             * 等于
             * 包含
             */
            private String paramCondition;
            /**
             * 参数对应值
             * （可定义为具体值或者读取发票字段进行比较）
             * eg：paramKey为字段名时，paramValue定义具体值
             */
            private String paramValue;
        }
    }
}
