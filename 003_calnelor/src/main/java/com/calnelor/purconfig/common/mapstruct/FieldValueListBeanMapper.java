/*
 * Declares the Spring-managed mapper that turns nested enum value beans and modify condition beans
 * into lists of response results, element by element.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.bean.ConfigItemFieldEnumBean;
import com.calnelor.purconfig.bean.ConfigItemFieldModifyBean;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;
import com.calnelor.purconfig.client.model.MsConfigItemFieldModifyResponseResult;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FieldValueListBeanMapper {
    /**
     * Each result list matches its input in order and size.
     */
    List<MsConfigItemFieldEnumResponseResult> mapFieldEnumList(List<ConfigItemFieldEnumBean.FieldEnumConditionListBean.FieldValueListBean> models);
    List<MsConfigItemFieldModifyResponseResult> mapFieldModifyList(List<ConfigItemFieldModifyBean.FieldModifyConditionsBean.ModifyConditionsBean> models);
}
