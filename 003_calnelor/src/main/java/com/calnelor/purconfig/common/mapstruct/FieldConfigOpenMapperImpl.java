/*
 * Converts repository rows for field configuration, custom export settings, field groups and
 * common codes into client DTOs, with one list method per source type. Each public list method
 * returns null for a null list. Otherwise it walks the list in order and hands every element to a
 * matching protected per-element method, so the output keeps the input's size and order. The
 * per-element methods build each DTO through its builder, copying getters one to one and
 * converting three boxed numbers with intValue() only when they are present. The class holds no
 * fields, so calls do not affect one another.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so callers can inject it through the FieldConfigOpenMapper
 * interface.
 */
@Component
public class FieldConfigOpenMapperImpl implements FieldConfigOpenMapper {

    @Override
    public List<FieldConfigCommonDTO> converConfigCommon(List<FieldConfigCommonEntity> list) {
        // A null input list yields null rather than an empty list, so callers must handle a null
        // result.
        if ( list == null ) {
            return null;
        }

        // Sized to the input, so a list of 3 entities gives a 3-element result. A null element
        // inside the list becomes a null entry, because the per-element method returns null for
        // it.
        List<FieldConfigCommonDTO> list1 = new ArrayList<FieldConfigCommonDTO>( list.size() );
        for ( FieldConfigCommonEntity fieldConfigCommonEntity : list ) {
            list1.add( fieldConfigCommonEntityToFieldConfigCommonDTO( fieldConfigCommonEntity ) );
        }

        return list1;
    }

    @Override
    public List<CustomExportDTO> converConfigCustomExport(List<FieldConfigCustomExportEntity> list) {
        if ( list == null ) {
            return null;
        }

        // Same pattern as above: one CustomExportDTO per export row, in input order.
        List<CustomExportDTO> list1 = new ArrayList<CustomExportDTO>( list.size() );
        for ( FieldConfigCustomExportEntity fieldConfigCustomExportEntity : list ) {
            list1.add( fieldConfigCustomExportEntityToCustomExportDTO( fieldConfigCustomExportEntity ) );
        }

        return list1;
    }

    @Override
    public List<FieldConfigCommonDTO> groupConverConfigCommon(List<FieldConfigGroupEntity> list) {
        if ( list == null ) {
            return null;
        }

        // Field group rows map to the same FieldConfigCommonDTO as common field rows, but through
        // a narrower per-element method that copies fewer properties.
        List<FieldConfigCommonDTO> list1 = new ArrayList<FieldConfigCommonDTO>( list.size() );
        for ( FieldConfigGroupEntity fieldConfigGroupEntity : list ) {
            list1.add( fieldConfigGroupEntityToFieldConfigCommonDTO( fieldConfigGroupEntity ) );
        }

        return list1;
    }

    @Override
    public List<CommonCodeDTO> converCommonCode(List<CommCodeEntity> list) {
        if ( list == null ) {
            return null;
        }

        // Common code rows follow the same loop; an empty input list gives an empty, non-null
        // result.
        List<CommonCodeDTO> list1 = new ArrayList<CommonCodeDTO>( list.size() );
        for ( CommCodeEntity commCodeEntity : list ) {
            list1.add( commCodeEntityToCommonCodeDTO( commCodeEntity ) );
        }

        return list1;
    }

    /**
     * Copies every listed property of one common field row onto a fresh builder; a null entity
     * gives a null DTO.
     */
    protected FieldConfigCommonDTO fieldConfigCommonEntityToFieldConfigCommonDTO(FieldConfigCommonEntity fieldConfigCommonEntity) {
        if ( fieldConfigCommonEntity == null ) {
            return null;
        }

        FieldConfigCommonDTO.FieldConfigCommonDTOBuilder fieldConfigCommonDTO = FieldConfigCommonDTO.builder();

        fieldConfigCommonDTO.columnName( fieldConfigCommonEntity.getColumnName() );
        fieldConfigCommonDTO.columnCamelName( fieldConfigCommonEntity.getColumnCamelName() );
        fieldConfigCommonDTO.columnNameCn( fieldConfigCommonEntity.getColumnNameCn() );
        // componentType is converted with intValue() only when it is non-null. A missing value
        // therefore leaves the builder's own default instead of throwing a NullPointerException.
        if ( fieldConfigCommonEntity.getComponentType() != null ) {
            fieldConfigCommonDTO.componentType( fieldConfigCommonEntity.getComponentType().intValue() );
        }
        fieldConfigCommonDTO.searchType( fieldConfigCommonEntity.getSearchType() );
        fieldConfigCommonDTO.groupCode( fieldConfigCommonEntity.getGroupCode() );
        fieldConfigCommonDTO.isExt( fieldConfigCommonEntity.getIsExt() );
        fieldConfigCommonDTO.isView( fieldConfigCommonEntity.getIsView() );
        fieldConfigCommonDTO.isSearch( fieldConfigCommonEntity.getIsSearch() );
        fieldConfigCommonDTO.isExport( fieldConfigCommonEntity.getIsExport() );
        fieldConfigCommonDTO.isEdit( fieldConfigCommonEntity.getIsEdit() );
        fieldConfigCommonDTO.isEnable( fieldConfigCommonEntity.getIsEnable() );
        fieldConfigCommonDTO.isDelete( fieldConfigCommonEntity.getIsDelete() );

        return fieldConfigCommonDTO.build();
    }

    /**
     * Builds one CustomExportDTO carrying the page, series, tenant, field group and user of an
     * export row, together with its stored export field and value pair.
     */
    protected CustomExportDTO fieldConfigCustomExportEntityToCustomExportDTO(FieldConfigCustomExportEntity fieldConfigCustomExportEntity) {
        if ( fieldConfigCustomExportEntity == null ) {
            return null;
        }

        CustomExportDTO.CustomExportDTOBuilder customExportDTO = CustomExportDTO.builder();

        customExportDTO.pageId( fieldConfigCustomExportEntity.getPageId() );
        customExportDTO.seriesName( fieldConfigCustomExportEntity.getSeriesName() );
        customExportDTO.seriesNo( fieldConfigCustomExportEntity.getSeriesNo() );
        customExportDTO.tenantId( fieldConfigCustomExportEntity.getTenantId() );
        customExportDTO.fieldGroupIdFk( fieldConfigCustomExportEntity.getFieldGroupIdFk() );
        customExportDTO.userId( fieldConfigCustomExportEntity.getUserId() );
        // Uses the same null guard as componentType: sequence is converted with intValue() only
        // when present.
        if ( fieldConfigCustomExportEntity.getSequence() != null ) {
            customExportDTO.sequence( fieldConfigCustomExportEntity.getSequence().intValue() );
        }
        customExportDTO.isUserField( fieldConfigCustomExportEntity.getIsUserField() );
        customExportDTO.customExportField( fieldConfigCustomExportEntity.getCustomExportField() );
        customExportDTO.customExportValue( fieldConfigCustomExportEntity.getCustomExportValue() );

        return customExportDTO.build();
    }

    /**
     * Unlike the common field mapping, this does not copy columnName, columnNameCn or isExt from a
     * group row, so those DTO properties keep the builder's defaults.
     */
    protected FieldConfigCommonDTO fieldConfigGroupEntityToFieldConfigCommonDTO(FieldConfigGroupEntity fieldConfigGroupEntity) {
        if ( fieldConfigGroupEntity == null ) {
            return null;
        }

        FieldConfigCommonDTO.FieldConfigCommonDTOBuilder fieldConfigCommonDTO = FieldConfigCommonDTO.builder();

        fieldConfigCommonDTO.columnCamelName( fieldConfigGroupEntity.getColumnCamelName() );
        if ( fieldConfigGroupEntity.getComponentType() != null ) {
            fieldConfigCommonDTO.componentType( fieldConfigGroupEntity.getComponentType().intValue() );
        }
        fieldConfigCommonDTO.searchType( fieldConfigGroupEntity.getSearchType() );
        fieldConfigCommonDTO.groupCode( fieldConfigGroupEntity.getGroupCode() );
        fieldConfigCommonDTO.isView( fieldConfigGroupEntity.getIsView() );
        fieldConfigCommonDTO.isSearch( fieldConfigGroupEntity.getIsSearch() );
        fieldConfigCommonDTO.isExport( fieldConfigGroupEntity.getIsExport() );
        fieldConfigCommonDTO.isEdit( fieldConfigGroupEntity.getIsEdit() );
        fieldConfigCommonDTO.isEnable( fieldConfigGroupEntity.getIsEnable() );
        fieldConfigCommonDTO.isDelete( fieldConfigGroupEntity.getIsDelete() );

        return fieldConfigCommonDTO.build();
    }

    /**
     * Maps one common code row. seq goes through the same null-guarded intValue() conversion, and
     * every other property, including tenantId and status, is copied as it is.
     */
    protected CommonCodeDTO commCodeEntityToCommonCodeDTO(CommCodeEntity commCodeEntity) {
        if ( commCodeEntity == null ) {
            return null;
        }

        CommonCodeDTO.CommonCodeDTOBuilder commonCodeDTO = CommonCodeDTO.builder();

        commonCodeDTO.code( commCodeEntity.getCode() );
        commonCodeDTO.codeValue( commCodeEntity.getCodeValue() );
        commonCodeDTO.codeExtValue( commCodeEntity.getCodeExtValue() );
        if ( commCodeEntity.getSeq() != null ) {
            commonCodeDTO.seq( commCodeEntity.getSeq().intValue() );
        }
        commonCodeDTO.groupCode( commCodeEntity.getGroupCode() );
        commonCodeDTO.groupDesc( commCodeEntity.getGroupDesc() );
        commonCodeDTO.isSysCode( commCodeEntity.getIsSysCode() );
        commonCodeDTO.tenantId( commCodeEntity.getTenantId() );
        commonCodeDTO.status( commCodeEntity.getStatus() );

        return commonCodeDTO.build();
    }
}
