/*
 * Checks entered values against a custom-field configuration, pairing each value with the field at
 * the same position and throwing IllegalArgumentException at the first violation.
 */
package com.calnelor.purconfig.client.util;

import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean.FieldInfo;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean.FieldTypeEnum;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean.StateEnum;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean.ValueInfo;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 识别后自定义字段校验: values[i] is checked against fieldList[i] of the tenant's configuration.
 */
public final class CheckCustomFieldUtil {

    private CheckCustomFieldUtil() {
    }

    public static void checkRecogCustomField(List<String> values, RecogCustomFieldBean bean) {
        // Nothing is checked when the bean is null, not enabled, or has no field list.
        if (bean == null || bean.getEnabledFlag() != StateEnum.YES || bean.getFieldList() == null) {
            return;
        }
        // The loop stops at the shorter list: with 3 fields and 2 values, the third field is never
        // checked, even if required; values itself must be non-null.
        for (int i = 0; i < bean.getFieldList().size() && i < values.size(); i++) {
            FieldInfo field = bean.getFieldList().get(i);
            String value = values.get(i);
            // A blank value counts as missing: "  " fails a required field and skips any other.
            if (value == null || value.trim().isEmpty()) {
                if (field.getRequiredFlag() == StateEnum.YES) {
                    throw new IllegalArgumentException(field.getFieldName() + "不能为空");
                }
                continue;
            }
            // Only radio and checkbox fields with a non-empty option list are checked against
            // their options; other field types pass unchecked.
            if ((field.getFieldType() == FieldTypeEnum.RADIO || field.getFieldType() == FieldTypeEnum.CHECKBOX)
                    && field.getValueList() != null && !field.getValueList().isEmpty()) {
                Set<String> allowed = field.getValueList().stream().map(ValueInfo::getValue).collect(Collectors.toSet());
                // Checkbox input is split on commas and each piece trimmed, so "a, b" checks "a"
                // and "b"; a radio value is trimmed and checked whole.
                String[] chosen = field.getFieldType() == FieldTypeEnum.CHECKBOX ? value.split(",") : new String[]{value};
                for (String one : chosen) {
                    if (!allowed.contains(one.trim())) {
                        throw new IllegalArgumentException(field.getFieldName() + "的值不在可选范围内: " + one);
                    }
                }
            }
        }
    }
}
