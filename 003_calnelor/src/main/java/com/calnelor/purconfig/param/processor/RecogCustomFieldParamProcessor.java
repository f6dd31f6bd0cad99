/*
 * Adds checks for custom field items on top of the schema validation. After a passing schema check
 * it re-reads the JSON into a fresh bean and skips further checks when the item is disabled.
 * Otherwise it requires each radio field to have at most one default value. A conversion error or
 * any runtime exception during these checks yields false.
 */
package com.calnelor.purconfig.param.processor;

import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;

import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * 自定义字段处理类
 */
@Slf4j
public class RecogCustomFieldParamProcessor extends ParamProcessor<RecogCustomFieldBean> {
    public RecogCustomFieldParamProcessor(RecogCustomFieldBean recogCustomFieldItemBean) {
        super(recogCustomFieldItemBean);
    }

    @Override
    public boolean paramVerify() {
        // This call runs before the try block, so a PurConfigException for malformed JSON
        // propagates to the caller instead of becoming false.
        boolean verify = super.paramVerify();
        log.debug("##### schema 验证完成，结果：{}#####", verify);

        if (!verify) {
            return verify;
        }
        log.debug("##### schema 验证成功，进行自定义扩展验证#####");

        RecogCustomFieldBean customFieldItemBean = null;
        try {
            try {
                // The checks work on an object parsed from jsonData, not on the held bean's own
                // fields, so values set on the bean but absent from jsonData are not seen here.
                customFieldItemBean = (RecogCustomFieldBean) JsonUtils.writeJsonToObject(getBaseRuleItem().getJsonData(), getBaseRuleItem().getClass());
            } catch (Exception e) {
                log.warn("##### paramVerify 对象转换异常：{}", e.getMessage());
                return false;
            }
            // A disabled item passes without field checks; a null flag is not NO, so it falls
            // through to them.
            if (RecogCustomFieldBean.StateEnum.NO == customFieldItemBean.getEnabledFlag()) {
                return verify;
            }
            List<RecogCustomFieldBean.FieldInfo> fieldList = customFieldItemBean.getFieldList();
            // A null field list, value list or field type throws NullPointerException here or in
            // the switch, and the outer catch turns that into false.
            for (RecogCustomFieldBean.FieldInfo fieldInfo : fieldList) {

                //进行自定义扩展验证
                switch (fieldInfo.getFieldType()) {
                    case RADIO:
                        log.debug("#####进行自定义扩展验证,进项单选 默认值验证#####");
                        List<RecogCustomFieldBean.ValueInfo> collect = fieldInfo.getValueList().stream().filter(v -> RecogCustomFieldBean.StateEnum.YES == v.getDefaultFlag()).collect(Collectors.toList());
                        // Example: default flags YES, NO, YES give two matches and fail; YES, NO,
                        // or no YES at all, pass.
                        if (collect.size() > 1) {
                            log.warn("##### 单选只能有一个默认选项");
                            return false;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            log.error("#####  自定义扩展验证异常：{}#####返回[false]", e.getMessage());

            return false;
        }

        return verify;
    }
}
