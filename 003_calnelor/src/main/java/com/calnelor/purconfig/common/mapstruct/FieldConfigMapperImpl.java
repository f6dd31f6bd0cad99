/*
 * Converts field-configuration records between repository entities, client-facing Ms models and
 * the group DTO, one record or a whole list at a time. Each list method returns null for a null
 * list. Otherwise it sizes an ArrayList to the input and hands each element to a single-record
 * converter, so order and length are kept and a null element becomes a null entry. Entities hold
 * times as Date objects and Ms models hold them as text, converted by a new no-argument
 * SimpleDateFormat on each call. That formatter uses the default locale's pattern, so text written
 * by format here is the shape parse expects back. The class has no fields, and the two
 * configGroupTo methods end by calling the inherited update method on the entity they built.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.bean.dto.FieldConfigGroupDTO;
import com.calnelor.purconfig.client.model.MsCommonCode;
import com.calnelor.purconfig.client.model.MsCustomExport;
import com.calnelor.purconfig.client.model.MsCustomFilter;
import com.calnelor.purconfig.client.model.MsCustomView;
import com.calnelor.purconfig.client.model.MsFieldConfigCommon;
import com.calnelor.purconfig.client.model.MsFieldConfigGroup;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomFilterEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomViewEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean. The class has no fields, so one shared instance can serve
 * concurrent callers, and building a new SimpleDateFormat per call avoids sharing a formatter that
 * is not thread-safe.
 */
@Component
public class FieldConfigMapperImpl implements FieldConfigMapper {

    /**
     * Maps DTOs to Ms groups in input order. An empty list gives an empty list, and a null element
     * gives a null entry through fieldConfigGroupDTOToMsFieldConfigGroup.
     */
    @Override
    public List<MsFieldConfigGroup> toMsFieldConfigGroupList(List<FieldConfigGroupDTO> sources) {
        // A null list returns null rather than an empty list, so callers must check for null
        // before iterating the result.
        if ( sources == null ) {
            return null;
        }

        // Capacity equals the input size because exactly one entry is added per element, so the
        // list never resizes.
        List<MsFieldConfigGroup> list = new ArrayList<MsFieldConfigGroup>( sources.size() );
        for ( FieldConfigGroupDTO fieldConfigGroupDTO : sources ) {
            list.add( fieldConfigGroupDTOToMsFieldConfigGroup( fieldConfigGroupDTO ) );
        }

        return list;
    }

    /**
     * Builds one new group entity per common field entity by calling toFieldConfigGroupEntity, so
     * single and list conversions give identical rows.
     */
    @Override
    public List<FieldConfigGroupEntity> toFieldConfigGroupEntityList(List<FieldConfigCommonEntity> sources) {
        if ( sources == null ) {
            return null;
        }

        List<FieldConfigGroupEntity> list = new ArrayList<FieldConfigGroupEntity>( sources.size() );
        for ( FieldConfigCommonEntity fieldConfigCommonEntity : sources ) {
            list.add( toFieldConfigGroupEntity( fieldConfigCommonEntity ) );
        }

        return list;
    }

    /**
     * Seeds a group row from a common field definition. The common row's id becomes commonIdFk and
     * its columnNameCn becomes extName. The group's own id, tenant and audit fields are not set
     * and stay at the entity's defaults.
     */
    @Override
    public FieldConfigGroupEntity toFieldConfigGroupEntity(FieldConfigCommonEntity source) {
        if ( source == null ) {
            return null;
        }

        FieldConfigGroupEntity fieldConfigGroupEntity = new FieldConfigGroupEntity();

        // The display name starts as the common column's columnNameCn. Later edits replace it
        // through updateToFieldConfigGroupEntity, which copies extName from the client model.
        fieldConfigGroupEntity.setExtName( source.getColumnNameCn() );
        fieldConfigGroupEntity.setCommonIdFk( source.getId() );
        fieldConfigGroupEntity.setColumnCamelName( source.getColumnCamelName() );
        // componentType passes straight through with no intValue or shortValue call, so both
        // entity types must declare the same type for it, or this line would not compile.
        fieldConfigGroupEntity.setComponentType( source.getComponentType() );
        fieldConfigGroupEntity.setSearchType( source.getSearchType() );
        fieldConfigGroupEntity.setGroupCode( source.getGroupCode() );
        fieldConfigGroupEntity.setIsView( source.getIsView() );
        fieldConfigGroupEntity.setIsSearch( source.getIsSearch() );
        fieldConfigGroupEntity.setIsExport( source.getIsExport() );
        fieldConfigGroupEntity.setIsEdit( source.getIsEdit() );
        fieldConfigGroupEntity.setIsEnable( source.getIsEnable() );
        fieldConfigGroupEntity.setIsDelete( source.getIsDelete() );

        return fieldConfigGroupEntity;
    }

    /**
     * Builds a partial entity for an edit. It copies only id, extName, search settings, the view,
     * search, export and edit flags, isSearchNull and the updater's id, name and time. tenantId,
     * commonIdFk, groupCode, componentType, the enable, delete and cover flags and all create
     * fields stay at the entity's defaults.
     */
    @Override
    public FieldConfigGroupEntity updateToFieldConfigGroupEntity(MsFieldConfigGroup source) {
        if ( source == null ) {
            return null;
        }

        FieldConfigGroupEntity fieldConfigGroupEntity = new FieldConfigGroupEntity();

        // The id is the only copied identity field, so it must be non-null for the result to point
        // at an existing row.
        fieldConfigGroupEntity.setId( source.getId() );
        fieldConfigGroupEntity.setExtName( source.getExtName() );
        fieldConfigGroupEntity.setSearchType( source.getSearchType() );
        fieldConfigGroupEntity.setIsView( source.getIsView() );
        fieldConfigGroupEntity.setIsSearch( source.getIsSearch() );
        fieldConfigGroupEntity.setIsExport( source.getIsExport() );
        fieldConfigGroupEntity.setIsEdit( source.getIsEdit() );
        fieldConfigGroupEntity.setIsSearchNull( source.getIsSearchNull() );
        fieldConfigGroupEntity.setUpdateId( source.getUpdateId() );
        fieldConfigGroupEntity.setUpdateName( source.getUpdateName() );
        // updateTime must parse under the default-locale pattern of a no-argument
        // SimpleDateFormat, the same pattern the entity-to-Ms methods use to format it. A null
        // time skips parsing and leaves the field unset.
        try {
            if ( source.getUpdateTime() != null ) {
                fieldConfigGroupEntity.setUpdateTime( new SimpleDateFormat().parse( source.getUpdateTime() ) );
            }
        }
        catch ( ParseException e ) {
            // ParseException is a checked exception, so it is rethrown unchecked. One malformed
            // time string aborts the whole conversion instead of returning a partly filled entity.
            throw new RuntimeException( e );
        }

        return fieldConfigGroupEntity;
    }

    /**
     * Builds a complete entity for insertion, copying identity, tenant, the common-field link,
     * every flag and the creator's id, name and time. No update fields are set, so a new row
     * carries only creation audit data.
     */
    @Override
    public FieldConfigGroupEntity addToFieldConfigGroupEntity(MsFieldConfigGroup source) {
        if ( source == null ) {
            return null;
        }

        FieldConfigGroupEntity fieldConfigGroupEntity = new FieldConfigGroupEntity();

        // The client-supplied id is copied as is. A null id reaches the entity as null.
        fieldConfigGroupEntity.setId( source.getId() );
        fieldConfigGroupEntity.setTenantId( source.getTenantId() );
        fieldConfigGroupEntity.setCommonIdFk( source.getCommonIdFk() );
        fieldConfigGroupEntity.setColumnCamelName( source.getColumnCamelName() );
        fieldConfigGroupEntity.setExtName( source.getExtName() );
        // The Ms model's componentType is narrowed with shortValue, which keeps only the low 16
        // bits: 70000 becomes 4464, that is 70000 minus 65536. The null check avoids a
        // NullPointerException from unboxing and leaves the field unset.
        if ( source.getComponentType() != null ) {
            fieldConfigGroupEntity.setComponentType( source.getComponentType().shortValue() );
        }
        fieldConfigGroupEntity.setSearchType( source.getSearchType() );
        fieldConfigGroupEntity.setGroupCode( source.getGroupCode() );
        fieldConfigGroupEntity.setIsView( source.getIsView() );
        fieldConfigGroupEntity.setIsSearch( source.getIsSearch() );
        fieldConfigGroupEntity.setIsExport( source.getIsExport() );
        fieldConfigGroupEntity.setIsEdit( source.getIsEdit() );
        fieldConfigGroupEntity.setIsEnable( source.getIsEnable() );
        fieldConfigGroupEntity.setIsDelete( source.getIsDelete() );
        fieldConfigGroupEntity.setIsCover( source.getIsCover() );
        fieldConfigGroupEntity.setIsSearchNull( source.getIsSearchNull() );
        fieldConfigGroupEntity.setCreateId( source.getCreateId() );
        fieldConfigGroupEntity.setCreateName( source.getCreateName() );
        // Parses createTime under the same rule as the update path. A parse failure surfaces as a
        // RuntimeException wrapping the ParseException.
        try {
            if ( source.getCreateTime() != null ) {
                fieldConfigGroupEntity.setCreateTime( new SimpleDateFormat().parse( source.getCreateTime() ) );
            }
        }
        catch ( ParseException e ) {
            throw new RuntimeException( e );
        }

        return fieldConfigGroupEntity;
    }

    /**
     * Turns each common entity into a client model, one to one and in order. Null and empty input
     * behave as in the other list methods.
     */
    @Override
    public List<MsFieldConfigCommon> converConfigCommon(List<FieldConfigCommonEntity> source) {
        if ( source == null ) {
            return null;
        }

        List<MsFieldConfigCommon> list = new ArrayList<MsFieldConfigCommon>( source.size() );
        for ( FieldConfigCommonEntity fieldConfigCommonEntity : source ) {
            list.add( fieldConfigCommonEntityToMsFieldConfigCommon( fieldConfigCommonEntity ) );
        }

        return list;
    }

    /**
     * Turns each code entity into a client code model in input order, through
     * commCodeEntityToMsCommonCode.
     */
    @Override
    public List<MsCommonCode> converCommonCode(List<CommCodeEntity> source) {
        if ( source == null ) {
            return null;
        }

        List<MsCommonCode> list = new ArrayList<MsCommonCode>( source.size() );
        for ( CommCodeEntity commCodeEntity : source ) {
            list.add( commCodeEntityToMsCommonCode( commCodeEntity ) );
        }

        return list;
    }

    /**
     * Converts stored group entities to client models, formatting their times as text and widening
     * componentType to int.
     */
    @Override
    public List<MsFieldConfigGroup> converEntity(List<FieldConfigGroupEntity> sources) {
        if ( sources == null ) {
            return null;
        }

        List<MsFieldConfigGroup> list = new ArrayList<MsFieldConfigGroup>( sources.size() );
        for ( FieldConfigGroupEntity fieldConfigGroupEntity : sources ) {
            list.add( fieldConfigGroupEntityToMsFieldConfigGroup( fieldConfigGroupEntity ) );
        }

        return list;
    }

    /**
     * Converts export-setting entities to client models element by element, keeping order and
     * size.
     */
    @Override
    public List<MsCustomExport> converExportEntity(List<FieldConfigCustomExportEntity> sources) {
        if ( sources == null ) {
            return null;
        }

        List<MsCustomExport> list = new ArrayList<MsCustomExport>( sources.size() );
        for ( FieldConfigCustomExportEntity fieldConfigCustomExportEntity : sources ) {
            list.add( fieldConfigCustomExportEntityToMsCustomExport( fieldConfigCustomExportEntity ) );
        }

        return list;
    }

    /**
     * Converts client export settings to entities. An unparsable createTime or updateTime in any
     * element throws, and no list is returned.
     */
    @Override
    public List<FieldConfigCustomExportEntity> converCustomExportEntity(List<MsCustomExport> msCustomExports) {
        if ( msCustomExports == null ) {
            return null;
        }

        List<FieldConfigCustomExportEntity> list = new ArrayList<FieldConfigCustomExportEntity>( msCustomExports.size() );
        for ( MsCustomExport msCustomExport : msCustomExports ) {
            list.add( msCustomExportToFieldConfigCustomExportEntity( msCustomExport ) );
        }

        return list;
    }

    /**
     * Converts view-setting entities to client models. These carry no audit fields, so no time
     * conversion can fail here.
     */
    @Override
    public List<MsCustomView> converViewEntity(List<FieldConfigCustomViewEntity> sources) {
        if ( sources == null ) {
            return null;
        }

        List<MsCustomView> list = new ArrayList<MsCustomView>( sources.size() );
        for ( FieldConfigCustomViewEntity fieldConfigCustomViewEntity : sources ) {
            list.add( fieldConfigCustomViewEntityToMsCustomView( fieldConfigCustomViewEntity ) );
        }

        return list;
    }

    /**
     * Converts filter-setting entities to client models element by element, with no date parsing
     * involved.
     */
    @Override
    public List<MsCustomFilter> converFilterEntity(List<FieldConfigCustomFilterEntity> sources) {
        if ( sources == null ) {
            return null;
        }

        List<MsCustomFilter> list = new ArrayList<MsCustomFilter>( sources.size() );
        for ( FieldConfigCustomFilterEntity fieldConfigCustomFilterEntity : sources ) {
            list.add( fieldConfigCustomFilterEntityToMsCustomFilter( fieldConfigCustomFilterEntity ) );
        }

        return list;
    }

    /**
     * Converts client filters to entities. Only identity, placement, key, name and value fields
     * travel, so no parse failure is possible.
     */
    @Override
    public List<FieldConfigCustomFilterEntity> converCustomFilterEntity(List<MsCustomFilter> msCustomFiters) {
        if ( msCustomFiters == null ) {
            return null;
        }

        List<FieldConfigCustomFilterEntity> list = new ArrayList<FieldConfigCustomFilterEntity>( msCustomFiters.size() );
        for ( MsCustomFilter msCustomFilter : msCustomFiters ) {
            list.add( msCustomFilterToFieldConfigCustomFilterEntity( msCustomFilter ) );
        }

        return list;
    }

    /**
     * Converts client views to entities, keeping input order and size. sequence is narrowed to
     * short in the element converter.
     */
    @Override
    public List<FieldConfigCustomViewEntity> converCustomViewEntity(List<MsCustomView> msCustomViews) {
        if ( msCustomViews == null ) {
            return null;
        }

        List<FieldConfigCustomViewEntity> list = new ArrayList<FieldConfigCustomViewEntity>( msCustomViews.size() );
        for ( MsCustomView msCustomView : msCustomViews ) {
            list.add( msCustomViewToFieldConfigCustomViewEntity( msCustomView ) );
        }

        return list;
    }

    /**
     * Builds a user-specific filter row from a group configuration and the acting user. It returns
     * null only when both inputs are null; with just one input, the fields from the other stay
     * unset.
     */
    @Override
    public FieldConfigCustomFilterEntity configGroupToConfigCustomFilter(MsFieldConfigGroup source,
            MsUserInfo msUserInfo) {
        if ( source == null && msUserInfo == null ) {
            return null;
        }

        FieldConfigCustomFilterEntity fieldConfigCustomFilterEntity = new FieldConfigCustomFilterEntity();

        if ( source != null ) {
            // extName becomes the filter's display name and columnCamelName its key.
            fieldConfigCustomFilterEntity.setCustomFilterName( source.getExtName() );
            // sequence comes from commonIdFk narrowed to short, so a commonIdFk of 70000 gives
            // sequence 4464. A null commonIdFk leaves sequence unset instead of failing on
            // unboxing.
            if ( source.getCommonIdFk() != null ) {
                fieldConfigCustomFilterEntity.setSequence( source.getCommonIdFk().shortValue() );
            }
            // The group's id is written to fieldGroupIdFk and also to the filter's own id on the
            // next lines, so the new row shares its id with the source group.
            fieldConfigCustomFilterEntity.setFieldGroupIdFk( source.getId() );
            fieldConfigCustomFilterEntity.setCustomFilterKey( source.getColumnCamelName() );
            fieldConfigCustomFilterEntity.setId( source.getId() );
            fieldConfigCustomFilterEntity.setTenantId( source.getTenantId() );
            // Each time string is parsed on its own, and a malformed createTime throws before
            // updateTime is read. Both use the default-locale SimpleDateFormat pattern.
            try {
                if ( source.getCreateTime() != null ) {
                    fieldConfigCustomFilterEntity.setCreateTime( new SimpleDateFormat().parse( source.getCreateTime() ) );
                }
            }
            catch ( ParseException e ) {
                throw new RuntimeException( e );
            }
            try {
                if ( source.getUpdateTime() != null ) {
                    fieldConfigCustomFilterEntity.setUpdateTime( new SimpleDateFormat().parse( source.getUpdateTime() ) );
                }
            }
            catch ( ParseException e ) {
                throw new RuntimeException( e );
            }
        }
        // One user fills userId, createId and updateId, and that user's name fills both createName
        // and updateName.
        if ( msUserInfo != null ) {
            fieldConfigCustomFilterEntity.setUpdateId( msUserInfo.getSysUserId() );
            fieldConfigCustomFilterEntity.setCreateId( msUserInfo.getSysUserId() );
            fieldConfigCustomFilterEntity.setUserId( msUserInfo.getSysUserId() );
            fieldConfigCustomFilterEntity.setUpdateName( msUserInfo.getSysUserName() );
            fieldConfigCustomFilterEntity.setCreateName( msUserInfo.getSysUserName() );
        }
        // Runs after all copies, and even when msUserInfo is null, so anything the inherited
        // update method writes replaces the values set above.
        update( msUserInfo, fieldConfigCustomFilterEntity );

        return fieldConfigCustomFilterEntity;
    }

    /**
     * Same construction as configGroupToConfigCustomFilter, but for a view row: the same null
     * rule, id sharing, sequence narrowing and user stamping, ending with the same update call.
     */
    @Override
    public FieldConfigCustomViewEntity configGroupToConfigCustomView(MsFieldConfigGroup source, MsUserInfo msUserInfo) {
        if ( source == null && msUserInfo == null ) {
            return null;
        }

        FieldConfigCustomViewEntity fieldConfigCustomViewEntity = new FieldConfigCustomViewEntity();

        if ( source != null ) {
            if ( source.getCommonIdFk() != null ) {
                fieldConfigCustomViewEntity.setSequence( source.getCommonIdFk().shortValue() );
            }
            // fieldGroupIdFk and id both take the group's id, as in the filter variant. sequence
            // comes from commonIdFk narrowed to short, and customViewKey from columnCamelName.
            fieldConfigCustomViewEntity.setFieldGroupIdFk( source.getId() );
            fieldConfigCustomViewEntity.setCustomViewKey( source.getColumnCamelName() );
            fieldConfigCustomViewEntity.setCustomViewName( source.getExtName() );
            fieldConfigCustomViewEntity.setId( source.getId() );
            fieldConfigCustomViewEntity.setTenantId( source.getTenantId() );
            try {
                if ( source.getCreateTime() != null ) {
                    fieldConfigCustomViewEntity.setCreateTime( new SimpleDateFormat().parse( source.getCreateTime() ) );
                }
            }
            catch ( ParseException e ) {
                throw new RuntimeException( e );
            }
            try {
                if ( source.getUpdateTime() != null ) {
                    fieldConfigCustomViewEntity.setUpdateTime( new SimpleDateFormat().parse( source.getUpdateTime() ) );
                }
            }
            catch ( ParseException e ) {
                throw new RuntimeException( e );
            }
        }
        // The acting user becomes the owner, creator and updater of the view row.
        if ( msUserInfo != null ) {
            fieldConfigCustomViewEntity.setUpdateId( msUserInfo.getSysUserId() );
            fieldConfigCustomViewEntity.setCreateId( msUserInfo.getSysUserId() );
            fieldConfigCustomViewEntity.setUserId( msUserInfo.getSysUserId() );
            fieldConfigCustomViewEntity.setUpdateName( msUserInfo.getSysUserName() );
            fieldConfigCustomViewEntity.setCreateName( msUserInfo.getSysUserName() );
        }
        // Called even when msUserInfo is null, after the user fields are written, so its writes
        // take precedence.
        update( msUserInfo, fieldConfigCustomViewEntity );

        return fieldConfigCustomViewEntity;
    }

    /**
     * Copies every DTO field, including isExt, which fieldConfigGroupEntityToMsFieldConfigGroup
     * does not set. componentType is widened with intValue, which never loses a value, and a null
     * leaves it unset.
     */
    protected MsFieldConfigGroup fieldConfigGroupDTOToMsFieldConfigGroup(FieldConfigGroupDTO fieldConfigGroupDTO) {
        if ( fieldConfigGroupDTO == null ) {
            return null;
        }

        MsFieldConfigGroup msFieldConfigGroup = new MsFieldConfigGroup();

        msFieldConfigGroup.setId( fieldConfigGroupDTO.getId() );
        msFieldConfigGroup.setTenantId( fieldConfigGroupDTO.getTenantId() );
        msFieldConfigGroup.setCommonIdFk( fieldConfigGroupDTO.getCommonIdFk() );
        msFieldConfigGroup.setExtName( fieldConfigGroupDTO.getExtName() );
        msFieldConfigGroup.setIsExt( fieldConfigGroupDTO.getIsExt() );
        msFieldConfigGroup.setColumnCamelName( fieldConfigGroupDTO.getColumnCamelName() );
        if ( fieldConfigGroupDTO.getComponentType() != null ) {
            msFieldConfigGroup.setComponentType( fieldConfigGroupDTO.getComponentType().intValue() );
        }
        msFieldConfigGroup.setSearchType( fieldConfigGroupDTO.getSearchType() );
        msFieldConfigGroup.setGroupCode( fieldConfigGroupDTO.getGroupCode() );
        msFieldConfigGroup.setIsView( fieldConfigGroupDTO.getIsView() );
        msFieldConfigGroup.setIsSearch( fieldConfigGroupDTO.getIsSearch() );
        msFieldConfigGroup.setIsExport( fieldConfigGroupDTO.getIsExport() );
        msFieldConfigGroup.setIsEdit( fieldConfigGroupDTO.getIsEdit() );
        msFieldConfigGroup.setIsEnable( fieldConfigGroupDTO.getIsEnable() );
        msFieldConfigGroup.setIsDelete( fieldConfigGroupDTO.getIsDelete() );
        msFieldConfigGroup.setIsCover( fieldConfigGroupDTO.getIsCover() );
        msFieldConfigGroup.setIsSearchNull( fieldConfigGroupDTO.getIsSearchNull() );
        msFieldConfigGroup.setCreateName( fieldConfigGroupDTO.getCreateName() );
        // Times become text in the default-locale pattern of SimpleDateFormat. A null time leaves
        // the text field unset rather than writing an empty string.
        if ( fieldConfigGroupDTO.getCreateTime() != null ) {
            msFieldConfigGroup.setCreateTime( new SimpleDateFormat().format( fieldConfigGroupDTO.getCreateTime() ) );
        }
        msFieldConfigGroup.setCreateId( fieldConfigGroupDTO.getCreateId() );
        msFieldConfigGroup.setUpdateName( fieldConfigGroupDTO.getUpdateName() );
        if ( fieldConfigGroupDTO.getUpdateTime() != null ) {
            msFieldConfigGroup.setUpdateTime( new SimpleDateFormat().format( fieldConfigGroupDTO.getUpdateTime() ) );
        }
        msFieldConfigGroup.setUpdateId( fieldConfigGroupDTO.getUpdateId() );

        return msFieldConfigGroup;
    }

    /**
     * Flattens a common field entity for clients, giving componentType as an int and both audit
     * times as formatted text. A null entity yields null, which the list method stores as a null
     * entry.
     */
    protected MsFieldConfigCommon fieldConfigCommonEntityToMsFieldConfigCommon(FieldConfigCommonEntity fieldConfigCommonEntity) {
        if ( fieldConfigCommonEntity == null ) {
            return null;
        }

        MsFieldConfigCommon msFieldConfigCommon = new MsFieldConfigCommon();

        msFieldConfigCommon.setId( fieldConfigCommonEntity.getId() );
        msFieldConfigCommon.setTableName( fieldConfigCommonEntity.getTableName() );
        msFieldConfigCommon.setColumnName( fieldConfigCommonEntity.getColumnName() );
        msFieldConfigCommon.setColumnCamelName( fieldConfigCommonEntity.getColumnCamelName() );
        msFieldConfigCommon.setColumnNameCn( fieldConfigCommonEntity.getColumnNameCn() );
        if ( fieldConfigCommonEntity.getComponentType() != null ) {
            msFieldConfigCommon.setComponentType( fieldConfigCommonEntity.getComponentType().intValue() );
        }
        msFieldConfigCommon.setSearchType( fieldConfigCommonEntity.getSearchType() );
        msFieldConfigCommon.setGroupCode( fieldConfigCommonEntity.getGroupCode() );
        msFieldConfigCommon.setIsExt( fieldConfigCommonEntity.getIsExt() );
        msFieldConfigCommon.setIsView( fieldConfigCommonEntity.getIsView() );
        msFieldConfigCommon.setIsSearch( fieldConfigCommonEntity.getIsSearch() );
        msFieldConfigCommon.setIsExport( fieldConfigCommonEntity.getIsExport() );
        msFieldConfigCommon.setIsEdit( fieldConfigCommonEntity.getIsEdit() );
        msFieldConfigCommon.setIsEnable( fieldConfigCommonEntity.getIsEnable() );
        msFieldConfigCommon.setIsDelete( fieldConfigCommonEntity.getIsDelete() );
        msFieldConfigCommon.setCreateName( fieldConfigCommonEntity.getCreateName() );
        if ( fieldConfigCommonEntity.getCreateTime() != null ) {
            msFieldConfigCommon.setCreateTime( new SimpleDateFormat().format( fieldConfigCommonEntity.getCreateTime() ) );
        }
        msFieldConfigCommon.setCreateId( fieldConfigCommonEntity.getCreateId() );
        msFieldConfigCommon.setUpdateName( fieldConfigCommonEntity.getUpdateName() );
        if ( fieldConfigCommonEntity.getUpdateTime() != null ) {
            msFieldConfigCommon.setUpdateTime( new SimpleDateFormat().format( fieldConfigCommonEntity.getUpdateTime() ) );
        }
        msFieldConfigCommon.setUpdateId( fieldConfigCommonEntity.getUpdateId() );

        return msFieldConfigCommon;
    }

    /**
     * Copies a code entry, widening seq with intValue; a null seq stays unset. The only audit data
     * copied is the two timestamps, formatted with the default SimpleDateFormat pattern.
     */
    protected MsCommonCode commCodeEntityToMsCommonCode(CommCodeEntity commCodeEntity) {
        if ( commCodeEntity == null ) {
            return null;
        }

        MsCommonCode msCommonCode = new MsCommonCode();

        msCommonCode.setId( commCodeEntity.getId() );
        msCommonCode.setCode( commCodeEntity.getCode() );
        msCommonCode.setCodeValue( commCodeEntity.getCodeValue() );
        msCommonCode.setCodeExtValue( commCodeEntity.getCodeExtValue() );
        if ( commCodeEntity.getSeq() != null ) {
            msCommonCode.setSeq( commCodeEntity.getSeq().intValue() );
        }
        msCommonCode.setGroupCode( commCodeEntity.getGroupCode() );
        msCommonCode.setGroupDesc( commCodeEntity.getGroupDesc() );
        msCommonCode.setIsSysCode( commCodeEntity.getIsSysCode() );
        msCommonCode.setTenantId( commCodeEntity.getTenantId() );
        msCommonCode.setStatus( commCodeEntity.getStatus() );
        if ( commCodeEntity.getCreateTime() != null ) {
            msCommonCode.setCreateTime( new SimpleDateFormat().format( commCodeEntity.getCreateTime() ) );
        }
        if ( commCodeEntity.getUpdateTime() != null ) {
            msCommonCode.setUpdateTime( new SimpleDateFormat().format( commCodeEntity.getUpdateTime() ) );
        }

        return msCommonCode;
    }

    /**
     * Converts a group entity to a client model. Unlike the DTO path, isExt is not set, so clients
     * get the Ms model's default for it.
     */
    protected MsFieldConfigGroup fieldConfigGroupEntityToMsFieldConfigGroup(FieldConfigGroupEntity fieldConfigGroupEntity) {
        if ( fieldConfigGroupEntity == null ) {
            return null;
        }

        MsFieldConfigGroup msFieldConfigGroup = new MsFieldConfigGroup();

        msFieldConfigGroup.setId( fieldConfigGroupEntity.getId() );
        msFieldConfigGroup.setTenantId( fieldConfigGroupEntity.getTenantId() );
        msFieldConfigGroup.setCommonIdFk( fieldConfigGroupEntity.getCommonIdFk() );
        msFieldConfigGroup.setExtName( fieldConfigGroupEntity.getExtName() );
        msFieldConfigGroup.setColumnCamelName( fieldConfigGroupEntity.getColumnCamelName() );
        if ( fieldConfigGroupEntity.getComponentType() != null ) {
            msFieldConfigGroup.setComponentType( fieldConfigGroupEntity.getComponentType().intValue() );
        }
        msFieldConfigGroup.setSearchType( fieldConfigGroupEntity.getSearchType() );
        msFieldConfigGroup.setGroupCode( fieldConfigGroupEntity.getGroupCode() );
        msFieldConfigGroup.setIsView( fieldConfigGroupEntity.getIsView() );
        msFieldConfigGroup.setIsSearch( fieldConfigGroupEntity.getIsSearch() );
        msFieldConfigGroup.setIsExport( fieldConfigGroupEntity.getIsExport() );
        msFieldConfigGroup.setIsEdit( fieldConfigGroupEntity.getIsEdit() );
        msFieldConfigGroup.setIsEnable( fieldConfigGroupEntity.getIsEnable() );
        msFieldConfigGroup.setIsDelete( fieldConfigGroupEntity.getIsDelete() );
        msFieldConfigGroup.setIsCover( fieldConfigGroupEntity.getIsCover() );
        msFieldConfigGroup.setIsSearchNull( fieldConfigGroupEntity.getIsSearchNull() );
        msFieldConfigGroup.setCreateName( fieldConfigGroupEntity.getCreateName() );
        if ( fieldConfigGroupEntity.getCreateTime() != null ) {
            msFieldConfigGroup.setCreateTime( new SimpleDateFormat().format( fieldConfigGroupEntity.getCreateTime() ) );
        }
        msFieldConfigGroup.setCreateId( fieldConfigGroupEntity.getCreateId() );
        msFieldConfigGroup.setUpdateName( fieldConfigGroupEntity.getUpdateName() );
        if ( fieldConfigGroupEntity.getUpdateTime() != null ) {
            msFieldConfigGroup.setUpdateTime( new SimpleDateFormat().format( fieldConfigGroupEntity.getUpdateTime() ) );
        }
        msFieldConfigGroup.setUpdateId( fieldConfigGroupEntity.getUpdateId() );

        return msFieldConfigGroup;
    }

    /**
     * Converts an export entity to a client model. sequence is widened with intValue, and both
     * times are formatted to text only when present.
     */
    protected MsCustomExport fieldConfigCustomExportEntityToMsCustomExport(FieldConfigCustomExportEntity fieldConfigCustomExportEntity) {
        if ( fieldConfigCustomExportEntity == null ) {
            return null;
        }

        MsCustomExport msCustomExport = new MsCustomExport();

        msCustomExport.setId( fieldConfigCustomExportEntity.getId() );
        msCustomExport.setPageId( fieldConfigCustomExportEntity.getPageId() );
        msCustomExport.setSeriesName( fieldConfigCustomExportEntity.getSeriesName() );
        msCustomExport.setSeriesNo( fieldConfigCustomExportEntity.getSeriesNo() );
        msCustomExport.setTenantId( fieldConfigCustomExportEntity.getTenantId() );
        msCustomExport.setFieldGroupIdFk( fieldConfigCustomExportEntity.getFieldGroupIdFk() );
        msCustomExport.setUserId( fieldConfigCustomExportEntity.getUserId() );
        if ( fieldConfigCustomExportEntity.getSequence() != null ) {
            msCustomExport.setSequence( fieldConfigCustomExportEntity.getSequence().intValue() );
        }
        msCustomExport.setIsUserField( fieldConfigCustomExportEntity.getIsUserField() );
        msCustomExport.setCustomExportField( fieldConfigCustomExportEntity.getCustomExportField() );
        msCustomExport.setCustomExportValue( fieldConfigCustomExportEntity.getCustomExportValue() );
        msCustomExport.setCreateName( fieldConfigCustomExportEntity.getCreateName() );
        if ( fieldConfigCustomExportEntity.getCreateTime() != null ) {
            msCustomExport.setCreateTime( new SimpleDateFormat().format( fieldConfigCustomExportEntity.getCreateTime() ) );
        }
        msCustomExport.setCreateId( fieldConfigCustomExportEntity.getCreateId() );
        msCustomExport.setUpdateName( fieldConfigCustomExportEntity.getUpdateName() );
        if ( fieldConfigCustomExportEntity.getUpdateTime() != null ) {
            msCustomExport.setUpdateTime( new SimpleDateFormat().format( fieldConfigCustomExportEntity.getUpdateTime() ) );
        }
        msCustomExport.setUpdateId( fieldConfigCustomExportEntity.getUpdateId() );

        return msCustomExport;
    }

    /**
     * Converts a client export to an entity. sequence is narrowed with shortValue, so 40000
     * becomes -25536 (40000 minus 65536), and both times are parsed back with the default
     * SimpleDateFormat.
     */
    protected FieldConfigCustomExportEntity msCustomExportToFieldConfigCustomExportEntity(MsCustomExport msCustomExport) {
        if ( msCustomExport == null ) {
            return null;
        }

        FieldConfigCustomExportEntity fieldConfigCustomExportEntity = new FieldConfigCustomExportEntity();

        fieldConfigCustomExportEntity.setId( msCustomExport.getId() );
        fieldConfigCustomExportEntity.setPageId( msCustomExport.getPageId() );
        fieldConfigCustomExportEntity.setSeriesName( msCustomExport.getSeriesName() );
        fieldConfigCustomExportEntity.setSeriesNo( msCustomExport.getSeriesNo() );
        fieldConfigCustomExportEntity.setFieldGroupIdFk( msCustomExport.getFieldGroupIdFk() );
        fieldConfigCustomExportEntity.setTenantId( msCustomExport.getTenantId() );
        fieldConfigCustomExportEntity.setUserId( msCustomExport.getUserId() );
        if ( msCustomExport.getSequence() != null ) {
            fieldConfigCustomExportEntity.setSequence( msCustomExport.getSequence().shortValue() );
        }
        fieldConfigCustomExportEntity.setIsUserField( msCustomExport.getIsUserField() );
        fieldConfigCustomExportEntity.setCustomExportField( msCustomExport.getCustomExportField() );
        fieldConfigCustomExportEntity.setCustomExportValue( msCustomExport.getCustomExportValue() );
        fieldConfigCustomExportEntity.setCreateId( msCustomExport.getCreateId() );
        fieldConfigCustomExportEntity.setCreateName( msCustomExport.getCreateName() );
        // A ParseException here aborts this element and, through converCustomExportEntity, the
        // whole list.
        try {
            if ( msCustomExport.getCreateTime() != null ) {
                fieldConfigCustomExportEntity.setCreateTime( new SimpleDateFormat().parse( msCustomExport.getCreateTime() ) );
            }
        }
        catch ( ParseException e ) {
            throw new RuntimeException( e );
        }
        fieldConfigCustomExportEntity.setUpdateId( msCustomExport.getUpdateId() );
        fieldConfigCustomExportEntity.setUpdateName( msCustomExport.getUpdateName() );
        try {
            if ( msCustomExport.getUpdateTime() != null ) {
                fieldConfigCustomExportEntity.setUpdateTime( new SimpleDateFormat().parse( msCustomExport.getUpdateTime() ) );
            }
        }
        catch ( ParseException e ) {
            throw new RuntimeException( e );
        }

        return fieldConfigCustomExportEntity;
    }

    /**
     * Converts a view entity to a client model, copying only identity, placement and display
     * fields, with sequence widened to int. No audit data is copied.
     */
    protected MsCustomView fieldConfigCustomViewEntityToMsCustomView(FieldConfigCustomViewEntity fieldConfigCustomViewEntity) {
        if ( fieldConfigCustomViewEntity == null ) {
            return null;
        }

        MsCustomView msCustomView = new MsCustomView();

        msCustomView.setId( fieldConfigCustomViewEntity.getId() );
        msCustomView.setPageId( fieldConfigCustomViewEntity.getPageId() );
        msCustomView.setTenantId( fieldConfigCustomViewEntity.getTenantId() );
        msCustomView.setFieldGroupIdFk( fieldConfigCustomViewEntity.getFieldGroupIdFk() );
        msCustomView.setUserId( fieldConfigCustomViewEntity.getUserId() );
        if ( fieldConfigCustomViewEntity.getSequence() != null ) {
            msCustomView.setSequence( fieldConfigCustomViewEntity.getSequence().intValue() );
        }
        msCustomView.setIsFixed( fieldConfigCustomViewEntity.getIsFixed() );
        msCustomView.setCustomViewKey( fieldConfigCustomViewEntity.getCustomViewKey() );
        msCustomView.setCustomViewName( fieldConfigCustomViewEntity.getCustomViewName() );

        return msCustomView;
    }

    /**
     * Converts a filter entity to a client model, including customFilterValue, which
     * configGroupToConfigCustomFilter never sets.
     */
    protected MsCustomFilter fieldConfigCustomFilterEntityToMsCustomFilter(FieldConfigCustomFilterEntity fieldConfigCustomFilterEntity) {
        if ( fieldConfigCustomFilterEntity == null ) {
            return null;
        }

        MsCustomFilter msCustomFilter = new MsCustomFilter();

        msCustomFilter.setId( fieldConfigCustomFilterEntity.getId() );
        msCustomFilter.setPageId( fieldConfigCustomFilterEntity.getPageId() );
        msCustomFilter.setTenantId( fieldConfigCustomFilterEntity.getTenantId() );
        msCustomFilter.setFieldGroupIdFk( fieldConfigCustomFilterEntity.getFieldGroupIdFk() );
        msCustomFilter.setUserId( fieldConfigCustomFilterEntity.getUserId() );
        if ( fieldConfigCustomFilterEntity.getSequence() != null ) {
            msCustomFilter.setSequence( fieldConfigCustomFilterEntity.getSequence().intValue() );
        }
        msCustomFilter.setCustomFilterKey( fieldConfigCustomFilterEntity.getCustomFilterKey() );
        msCustomFilter.setCustomFilterName( fieldConfigCustomFilterEntity.getCustomFilterName() );
        msCustomFilter.setCustomFilterValue( fieldConfigCustomFilterEntity.getCustomFilterValue() );

        return msCustomFilter;
    }

    /**
     * Converts a client filter to an entity. sequence is narrowed with shortValue, and a null
     * sequence leaves the field unset.
     */
    protected FieldConfigCustomFilterEntity msCustomFilterToFieldConfigCustomFilterEntity(MsCustomFilter msCustomFilter) {
        if ( msCustomFilter == null ) {
            return null;
        }

        FieldConfigCustomFilterEntity fieldConfigCustomFilterEntity = new FieldConfigCustomFilterEntity();

        fieldConfigCustomFilterEntity.setId( msCustomFilter.getId() );
        fieldConfigCustomFilterEntity.setPageId( msCustomFilter.getPageId() );
        fieldConfigCustomFilterEntity.setFieldGroupIdFk( msCustomFilter.getFieldGroupIdFk() );
        fieldConfigCustomFilterEntity.setTenantId( msCustomFilter.getTenantId() );
        fieldConfigCustomFilterEntity.setUserId( msCustomFilter.getUserId() );
        if ( msCustomFilter.getSequence() != null ) {
            fieldConfigCustomFilterEntity.setSequence( msCustomFilter.getSequence().shortValue() );
        }
        fieldConfigCustomFilterEntity.setCustomFilterKey( msCustomFilter.getCustomFilterKey() );
        fieldConfigCustomFilterEntity.setCustomFilterName( msCustomFilter.getCustomFilterName() );
        fieldConfigCustomFilterEntity.setCustomFilterValue( msCustomFilter.getCustomFilterValue() );

        return fieldConfigCustomFilterEntity;
    }

    /**
     * Converts a client view to an entity, mirroring fieldConfigCustomViewEntityToMsCustomView
     * field for field, with sequence narrowed back to short.
     */
    protected FieldConfigCustomViewEntity msCustomViewToFieldConfigCustomViewEntity(MsCustomView msCustomView) {
        if ( msCustomView == null ) {
            return null;
        }

        FieldConfigCustomViewEntity fieldConfigCustomViewEntity = new FieldConfigCustomViewEntity();

        fieldConfigCustomViewEntity.setId( msCustomView.getId() );
        fieldConfigCustomViewEntity.setPageId( msCustomView.getPageId() );
        fieldConfigCustomViewEntity.setFieldGroupIdFk( msCustomView.getFieldGroupIdFk() );
        fieldConfigCustomViewEntity.setTenantId( msCustomView.getTenantId() );
        fieldConfigCustomViewEntity.setUserId( msCustomView.getUserId() );
        if ( msCustomView.getSequence() != null ) {
            fieldConfigCustomViewEntity.setSequence( msCustomView.getSequence().shortValue() );
        }
        fieldConfigCustomViewEntity.setCustomViewKey( msCustomView.getCustomViewKey() );
        fieldConfigCustomViewEntity.setCustomViewName( msCustomView.getCustomViewName() );
        fieldConfigCustomViewEntity.setIsFixed( msCustomView.getIsFixed() );

        return fieldConfigCustomViewEntity;
    }
}
