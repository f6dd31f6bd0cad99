/*
 * Parsed content of the FIELD_ENUM config item: for each invoice field, the list of text and value
 * pairs it may take.
 */
package com.calnelor.purconfig.bean;

import java.util.List;

import lombok.Data;

/**
 * 发票字段枚举配置（配置项 FIELD_ENUM 的内容）
 */
@Data
public class ConfigItemFieldEnumBean {

    private List<FieldEnumConditionListBean> fieldEnumConditionList;

    /**
     * One field together with its options.
     */
    @Data
    public static class FieldEnumConditionListBean {

        /**
         * 发票字段名
         */
        private String fieldType;

        private List<FieldValueListBean> fieldValueList;

        /**
         * One option given as a text and value pair.
         */
        @Data
        public static class FieldValueListBean {

            private String text;

            private String value;
        }
    }
}
