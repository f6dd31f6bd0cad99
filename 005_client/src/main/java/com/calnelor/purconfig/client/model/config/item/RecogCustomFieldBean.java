/*
 * Describes custom fields used after recognition: an on/off switch plus field definitions. Each
 * definition has a type, a required flag, an entry method and its own list of values, some of
 * which are marked as defaults. Nesting runs from this bean to FieldInfo to ValueInfo. The
 * @NotEmpty checks apply only when a Bean Validation validator is run on the object.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

/**
 * <p>
 * 识别后自定义字段
 * </p>
 */
@SuppressWarnings("AlibabaRemoveCommentedCode")
@Slf4j
@Data
@ToString
public class RecogCustomFieldBean  extends BaseConfigItemBean {

    /**
     * 是否启用
     */
    private StateEnum enabledFlag;

    /**
     * 字段列表
     */
    @NotEmpty
    private List<FieldInfo> fieldList = new ArrayList<>();


    /**
     * fieldName is rejected by a validator when null or empty, and valueList starts empty so a
     * field with no preset values needs no null handling.
     */
    @Data
    @ToString
    public static class FieldInfo {
        /**
         * 字段名称
         */
        @NotEmpty
        private String fieldName;

        /**
         * 字段类型
         */
        private FieldTypeEnum fieldType;

        /**
         * 是否必填
         */
        private StateEnum requiredFlag;

        /**
         * 维护方式
         */
        private EntryEnum entryType;

       /**
         * 字段值列表
         */
        private List<ValueInfo> valueList = new ArrayList<>();

    }


    @Data
    @ToString
    public static class ValueInfo {
        /**
         * 字段值
         */
        private String value;

        /**
         * 是否默认值
         */
        private StateEnum defaultFlag;
    }


    public enum StateEnum{
        YES,
        NO
    }





    public enum FieldTypeEnum{
        RADIO,  // 单选
        CHECKBOX,//多选
        DATETIME,//日期
        TEXT,//多行
        RANDOM,//随机生成
    }

    /**
     * Independent of fieldType: it records whether the field is filled by a person or taken from a
     * bill.
     */
    public enum EntryEnum{
        MANUL,//人工
        BILL, //账单
    }


}
