/*
 * Implements FieldValueListBeanMapper by copying nested condition beans into response result
 * objects. Each public method returns null for a null list. Otherwise it creates a list sized to
 * the input and maps the elements in order through a protected per-element method, which uses a
 * no-argument constructor and setters. A null element becomes a null entry, so positions stay
 * aligned with the input.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.bean.ConfigItemFieldEnumBean;
import com.calnelor.purconfig.bean.ConfigItemFieldModifyBean;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;
import com.calnelor.purconfig.client.model.MsConfigItemFieldModifyResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FieldValueListBeanMapperImpl implements FieldValueListBeanMapper {

    /**
     * Enum value beans carry only a value and a text, and the per-element method copies both
     * unchanged into the response.
     */
    @Override
    public List<MsConfigItemFieldEnumResponseResult> mapFieldEnumList(List<ConfigItemFieldEnumBean.FieldEnumConditionListBean.FieldValueListBean> list) {
        if ( list == null ) {
            return null;
        }

        List<MsConfigItemFieldEnumResponseResult> list1 = new ArrayList<MsConfigItemFieldEnumResponseResult>( list.size() );
        for ( ConfigItemFieldEnumBean.FieldEnumConditionListBean.FieldValueListBean fieldValueListBean : list ) {
            list1.add( fieldValueListBeanToMsConfigItemFieldEnumResponseResult( fieldValueListBean ) );
        }

        return list1;
    }

    /**
     * For a list of two modify conditions, the result holds two response objects in the same
     * order. A null list still returns null rather than an empty list.
     */
    @Override
    public List<MsConfigItemFieldModifyResponseResult> mapFieldModifyList(List<ConfigItemFieldModifyBean.FieldModifyConditionsBean.ModifyConditionsBean> list) {
        if ( list == null ) {
            return null;
        }

        List<MsConfigItemFieldModifyResponseResult> list1 = new ArrayList<MsConfigItemFieldModifyResponseResult>( list.size() );
        for ( ConfigItemFieldModifyBean.FieldModifyConditionsBean.ModifyConditionsBean modifyConditionsBean : list ) {
            list1.add( modifyConditionsBeanToMsConfigItemFieldModifyResponseResult( modifyConditionsBean ) );
        }

        return list1;
    }

    /**
     * Returns null for a null bean, so the surrounding loop keeps a null at that position instead
     * of throwing.
     */
    protected MsConfigItemFieldEnumResponseResult fieldValueListBeanToMsConfigItemFieldEnumResponseResult(ConfigItemFieldEnumBean.FieldEnumConditionListBean.FieldValueListBean fieldValueListBean) {
        if ( fieldValueListBean == null ) {
            return null;
        }

        MsConfigItemFieldEnumResponseResult msConfigItemFieldEnumResponseResult = new MsConfigItemFieldEnumResponseResult();

        msConfigItemFieldEnumResponseResult.setValue( fieldValueListBean.getValue() );
        msConfigItemFieldEnumResponseResult.setText( fieldValueListBean.getText() );

        return msConfigItemFieldEnumResponseResult;
    }

    /**
     * Copies the control level, parameter key, condition and value one to one; no field is
     * converted or defaulted here.
     */
    protected MsConfigItemFieldModifyResponseResult modifyConditionsBeanToMsConfigItemFieldModifyResponseResult(ConfigItemFieldModifyBean.FieldModifyConditionsBean.ModifyConditionsBean modifyConditionsBean) {
        if ( modifyConditionsBean == null ) {
            return null;
        }

        MsConfigItemFieldModifyResponseResult msConfigItemFieldModifyResponseResult = new MsConfigItemFieldModifyResponseResult();

        msConfigItemFieldModifyResponseResult.setControlLevel( modifyConditionsBean.getControlLevel() );
        msConfigItemFieldModifyResponseResult.setParamKey( modifyConditionsBean.getParamKey() );
        msConfigItemFieldModifyResponseResult.setParamCondition( modifyConditionsBean.getParamCondition() );
        msConfigItemFieldModifyResponseResult.setParamValue( modifyConditionsBean.getParamValue() );

        return msConfigItemFieldModifyResponseResult;
    }
}
