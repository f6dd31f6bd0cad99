/*
 * Translates filter controls between the stored base control entity, the client filter and JSON
 * beans, filter groups and the per-group control entity. A base control starts from a custom
 * field's info plus a (control type enum, value) tuple; the two private helpers read its condition
 * and type from the enum, and its key comes from the field's position. That entity can then be
 * turned into a client filter or a JSON bean, refreshed from another entity, or linked into a
 * group with an order. The bean keeps no state between calls.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.bean.FilterControlJsonBean;
import com.calnelor.purconfig.bean.FilterGroupBean;
import com.calnelor.purconfig.client.model.MsFilterGroup;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;
import com.calnelor.purconfig.common.enums.FilterControlTypeEnum;
import com.calnelor.purconfig.repository.model.PcfFltBaseControlInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltControlInfoEntity;

import io.vavr.Tuple2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class FilterMapperImpl implements FilterMapper {

    /**
     * Exposes a base control as a client filter: id becomes controlId, cnName the label and enName
     * the key. controlSource and controlJson are not carried over.
     */
    @Override
    public MsInvoiceFilter convert(PcfFltBaseControlInfoEntity pcfFltBaseControlInfoEntity) {
        if ( pcfFltBaseControlInfoEntity == null ) {
            return null;
        }

        MsInvoiceFilter msInvoiceFilter = new MsInvoiceFilter();

        msInvoiceFilter.setCondition( pcfFltBaseControlInfoEntity.getControlCondition() );
        msInvoiceFilter.setControlId( pcfFltBaseControlInfoEntity.getId() );
        msInvoiceFilter.setLabel( pcfFltBaseControlInfoEntity.getCnName() );
        msInvoiceFilter.setType( pcfFltBaseControlInfoEntity.getControlType() );
        msInvoiceFilter.setKey( pcfFltBaseControlInfoEntity.getEnName() );

        return msInvoiceFilter;
    }

    /**
     * Refreshes an existing control from source in place. Only these five fields are written, so
     * ctrlInfo keeps its own id and enName. A null source leaves ctrlInfo unchanged.
     */
    @Override
    public void map(PcfFltBaseControlInfoEntity ctrlInfo, PcfFltBaseControlInfoEntity source) {
        if ( source == null ) {
            return;
        }

        ctrlInfo.setControlSource( source.getControlSource() );
        ctrlInfo.setControlCondition( source.getControlCondition() );
        ctrlInfo.setCnName( source.getCnName() );
        ctrlInfo.setControlType( source.getControlType() );
        ctrlInfo.setControlJson( source.getControlJson() );
    }

    /**
     * Builds a new base control from the custom field at position i. It returns null only when all
     * three arguments are null. The condition and type come from the tuple's enum, and the tuple's
     * second element is not read here.
     */
    @Override
    public PcfFltBaseControlInfoEntity convert(Integer i, RecogCustomFieldBean.FieldInfo fieldInfo, Tuple2<FilterControlTypeEnum, Object> filterControlTypeEnumObjectTuple2) {
        if ( i == null && fieldInfo == null && filterControlTypeEnumObjectTuple2 == null ) {
            return null;
        }

        PcfFltBaseControlInfoEntity pcfFltBaseControlInfoEntity = new PcfFltBaseControlInfoEntity();

        if ( fieldInfo != null ) {
            pcfFltBaseControlInfoEntity.setCnName( fieldInfo.getFieldName() );
        }
        if ( filterControlTypeEnumObjectTuple2 != null ) {
            pcfFltBaseControlInfoEntity.setControlCondition( controlConditionOf( filterControlTypeEnumObjectTuple2 ) );
            pcfFltBaseControlInfoEntity.setControlType( controlTypeOf( filterControlTypeEnumObjectTuple2 ) );
        }
        // The key is one-based on the field position: i = 0 gives "bizTag1", and i = 4 gives
        // "bizTag5".
        pcfFltBaseControlInfoEntity.setEnName( "bizTag" + (i + 1) );

        // Passes the partly filled entity, along with the same field info and tuple, to the
        // three-argument convert before returning it.
        convert( fieldInfo, filterControlTypeEnumObjectTuple2, pcfFltBaseControlInfoEntity );

        return pcfFltBaseControlInfoEntity;
    }

    /**
     * Pairs a control's display fields with a filter value. The value o is stored as given, and a
     * null o leaves the value unset.
     */
    @Override
    public FilterControlJsonBean convert(PcfFltBaseControlInfoEntity pcfFltBaseControlInfoEntity, Object o) {
        if ( pcfFltBaseControlInfoEntity == null && o == null ) {
            return null;
        }

        FilterControlJsonBean filterControlJsonBean = new FilterControlJsonBean();

        if ( pcfFltBaseControlInfoEntity != null ) {
            filterControlJsonBean.setCondition( pcfFltBaseControlInfoEntity.getControlCondition() );
            filterControlJsonBean.setLabel( pcfFltBaseControlInfoEntity.getCnName() );
            filterControlJsonBean.setType( pcfFltBaseControlInfoEntity.getControlType() );
            filterControlJsonBean.setKey( pcfFltBaseControlInfoEntity.getEnName() );
        }
        if ( o != null ) {
            filterControlJsonBean.setValue( o );
        }

        return filterControlJsonBean;
    }

    /**
     * Builds one group from an entry that maps a group id to its group beans, plus the filters
     * already converted for that group.
     */
    @Override
    public MsFilterGroup convert(Map.Entry<Long, List<FilterGroupBean>> entry, List<MsInvoiceFilter> msInvoiceFilterList) {
        if ( entry == null && msInvoiceFilterList == null ) {
            return null;
        }

        MsFilterGroup msFilterGroup = new MsFilterGroup();

        if ( msInvoiceFilterList != null ) {
            List<MsInvoiceFilter> list = msInvoiceFilterList;
            if ( list != null ) {
                // Copies into a new list, so adding to or removing from the caller's list
                // afterwards does not change the group.
                msFilterGroup.setList( new ArrayList<MsInvoiceFilter>( list ) );
            }
        }
        // The order number and name are read only from the first bean in the entry's list, so that
        // list must have at least one element.
        msFilterGroup.setOrderNum( entry.getValue().get( 0 ).getGroupOrderNum() );
        // Each group built here starts as checked, whatever its input.
        msFilterGroup.setChecked( true );
        msFilterGroup.setGroupName( entry.getValue().get( 0 ).getGroupName() );
        msFilterGroup.setGroupId( entry.getKey() );

        return msFilterGroup;
    }

    /**
     * Links a base control into a group. The control's id becomes baseControlId and its
     * controlJson becomes the value; tmpId becomes this entity's id, bizId its groupId and i its
     * orderNum. A null argument leaves its field unset.
     */
    @Override
    public PcfFltControlInfoEntity convert(PcfFltBaseControlInfoEntity control, Long tmpId, Long bizId, Integer i) {
        if ( control == null && tmpId == null && bizId == null && i == null ) {
            return null;
        }

        PcfFltControlInfoEntity pcfFltControlInfoEntity = new PcfFltControlInfoEntity();

        if ( control != null ) {
            pcfFltControlInfoEntity.setBaseControlId( control.getId() );
            pcfFltControlInfoEntity.setValue( control.getControlJson() );
        }
        if ( tmpId != null ) {
            pcfFltControlInfoEntity.setId( tmpId );
        }
        if ( bizId != null ) {
            pcfFltControlInfoEntity.setGroupId( bizId );
        }
        if ( i != null ) {
            pcfFltControlInfoEntity.setOrderNum( i );
        }
        // Both timestamps are set to the moment of conversion, each from its own Date call.
        pcfFltControlInfoEntity.setCreateTime( new Date() );
        pcfFltControlInfoEntity.setUpdateTime( new Date() );

        return pcfFltControlInfoEntity;
    }

    /**
     * Returns the enum's control condition, or null when the tuple or its first element is null.
     */
    private String controlConditionOf(Tuple2<FilterControlTypeEnum, Object> filterControlTypeEnumObjectTuple2) {
        if ( filterControlTypeEnumObjectTuple2 == null ) {
            return null;
        }
        FilterControlTypeEnum _1 = filterControlTypeEnumObjectTuple2._1;
        if ( _1 == null ) {
            return null;
        }
        String controlCondition = _1.getControlCondition();
        if ( controlCondition == null ) {
            return null;
        }
        return controlCondition;
    }

    /**
     * Returns the enum's control type, or null when the tuple or its first element is null.
     */
    private Integer controlTypeOf(Tuple2<FilterControlTypeEnum, Object> filterControlTypeEnumObjectTuple2) {
        if ( filterControlTypeEnumObjectTuple2 == null ) {
            return null;
        }
        FilterControlTypeEnum _1 = filterControlTypeEnumObjectTuple2._1;
        if ( _1 == null ) {
            return null;
        }
        Integer controlType = _1.getControlType();
        if ( controlType == null ) {
            return null;
        }
        return controlType;
    }
}
