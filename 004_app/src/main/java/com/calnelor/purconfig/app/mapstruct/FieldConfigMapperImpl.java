/*
 * Converts configuration data between the application's own models and the client-side models
 * whose names start with "Ms", in both directions. Request and user objects go outward: the save
 * requests, field-group requests and the authorized user become Ms objects. Ms responses come back
 * as application responses carrying the code, the message and a converted result list. Each public
 * method builds a new target object and passes every source property to the setter of the same
 * name, except for the user mapping. Nested objects and lists go through the protected helpers
 * further down. Any null input gives a null output instead of an empty object, at every level.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.model.CommonCode;
import com.calnelor.purconfig.app.model.CommonCodeResponse;
import com.calnelor.purconfig.app.model.ConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.app.model.CustomExport;
import com.calnelor.purconfig.app.model.CustomFilter;
import com.calnelor.purconfig.app.model.CustomFilterResponse;
import com.calnelor.purconfig.app.model.CustomView;
import com.calnelor.purconfig.app.model.CustomViewResponse;
import com.calnelor.purconfig.app.model.ExportTemplatesResponse;
import com.calnelor.purconfig.app.model.FieldConfigCommon;
import com.calnelor.purconfig.app.model.FieldConfigCommonResponse;
import com.calnelor.purconfig.app.model.FieldConfigGroup;
import com.calnelor.purconfig.app.model.FieldConfigGroupRequest;
import com.calnelor.purconfig.app.model.FieldConfigGroupResponse;
import com.calnelor.purconfig.app.model.SaveCustomFilterFieldRequest;
import com.calnelor.purconfig.app.model.SaveCustomViewFieldRequest;
import com.calnelor.purconfig.app.model.SaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsCommonCode;
import com.calnelor.purconfig.client.model.MsCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsCustomExport;
import com.calnelor.purconfig.client.model.MsCustomFilter;
import com.calnelor.purconfig.client.model.MsCustomFilterResponse;
import com.calnelor.purconfig.client.model.MsCustomView;
import com.calnelor.purconfig.client.model.MsCustomViewResponse;
import com.calnelor.purconfig.client.model.MsExportTemplatesResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigCommon;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigGroup;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsSaveCustomFilterFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomViewFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * As a Spring component, one instance is registered in the application context and injected
 * wherever a FieldConfigMapper is needed; the class holds no fields, so it keeps no state between
 * calls.
 */
@Component
public class FieldConfigMapperImpl implements FieldConfigMapper {

    /**
     * Builds the outbound field-group request from its two parts: a single group object and a list
     * of common codes. Each part is converted on its own, so either can be null in the result
     * while the other is filled.
     */
    @Override
    public MsFieldConfigGroupRequest toMsField(FieldConfigGroupRequest fieldConfigGroupRequest) {
        // Null in gives null out, not an empty request; callers must handle a null result before
        // reading its parts.
        if ( fieldConfigGroupRequest == null ) {
            return null;
        }

        MsFieldConfigGroupRequest msFieldConfigGroupRequest = new MsFieldConfigGroupRequest();

        // The single nested group goes through fieldConfigGroupToMsFieldConfigGroup, which returns
        // null for a null group, so a request without group data still converts.
        msFieldConfigGroupRequest.setFieldConfigGroupData( fieldConfigGroupToMsFieldConfigGroup( fieldConfigGroupRequest.getFieldConfigGroupData() ) );
        // The common-code list is converted element by element; a null list stays null rather than
        // becoming empty.
        msFieldConfigGroupRequest.setCommonCodes( commonCodeListToMsCommonCodeList( fieldConfigGroupRequest.getCommonCodes() ) );

        return msFieldConfigGroupRequest;
    }

    /**
     * Turns a list of Ms field groups into application groups. Both toConfigGroupAndCommonCode and
     * toFieldConfigGroupResponse call it, so any change here affects both responses.
     */
    @Override
    public List<FieldConfigGroup> toFieldConfigGroups(List<MsFieldConfigGroup> msFieldConfigGroup) {
        if ( msFieldConfigGroup == null ) {
            return null;
        }

        // The target list is sized to the source, and one entry is added per source entry, so
        // order and length are kept: a list of 3 gives a list of 3 in the same order, and an empty
        // list gives a new empty list, not null.
        List<FieldConfigGroup> list = new ArrayList<FieldConfigGroup>( msFieldConfigGroup.size() );
        for ( MsFieldConfigGroup msFieldConfigGroup1 : msFieldConfigGroup ) {
            // A null element in the source maps to a null element at the same index, because the
            // element mapper returns null. For [g1, null, g3] the result is [G1, null, G3], so
            // callers iterating the result may meet nulls.
            list.add( msFieldConfigGroupToFieldConfigGroup( msFieldConfigGroup1 ) );
        }

        return list;
    }

    /**
     * Builds the user block sent with client requests from the authorized user. This is the one
     * mapping here whose property names differ between source and target.
     */
    @Override
    public MsUserInfo toMsUserInfo(IAuthorizedUser user) {
        if ( user == null ) {
            return null;
        }

        MsUserInfo msUserInfo = new MsUserInfo();

        // The user's id becomes sysUserId, and the user name on the next line becomes sysUserName.
        msUserInfo.setSysUserId( user.getId() );
        msUserInfo.setSysUserName( user.getUserName() );
        // The tenant id is stored under groupId. A tenant-based lookup on the client side
        // therefore reads groupId, not a tenant field.
        msUserInfo.setGroupId( user.getTenantId() );

        return msUserInfo;
    }

    /**
     * Converts an export-template save request: the operate type and the series name and number
     * are copied as they are, and the export field list is converted item by item.
     */
    @Override
    public MsSaveExportTemplateRequest toMsExportTemplate(SaveExportTemplateRequest saveExportTemplateRequest) {
        if ( saveExportTemplateRequest == null ) {
            return null;
        }

        MsSaveExportTemplateRequest msSaveExportTemplateRequest = new MsSaveExportTemplateRequest();

        msSaveExportTemplateRequest.setOperateType( saveExportTemplateRequest.getOperateType() );
        msSaveExportTemplateRequest.setSeriesName( saveExportTemplateRequest.getSeriesName() );
        msSaveExportTemplateRequest.setSeriesNo( saveExportTemplateRequest.getSeriesNo() );
        // Each export field goes through customExportToMsCustomExport; a null list stays null, and
        // null items stay null at their positions.
        msSaveExportTemplateRequest.setExportFields( customExportListToMsCustomExportList( saveExportTemplateRequest.getExportFields() ) );

        return msSaveExportTemplateRequest;
    }

    /**
     * Converts a filter save request: the operate type is copied, and each custom filter is
     * converted through customFilterListToMsCustomFilterList, keeping order and null items.
     */
    @Override
    public MsSaveCustomFilterFieldRequest toMsFilterField(SaveCustomFilterFieldRequest saveCustomFilterFieldRequest) {
        if ( saveCustomFilterFieldRequest == null ) {
            return null;
        }

        MsSaveCustomFilterFieldRequest msSaveCustomFilterFieldRequest = new MsSaveCustomFilterFieldRequest();

        msSaveCustomFilterFieldRequest.setOperateType( saveCustomFilterFieldRequest.getOperateType() );
        msSaveCustomFilterFieldRequest.setCustomFilters( customFilterListToMsCustomFilterList( saveCustomFilterFieldRequest.getCustomFilters() ) );

        return msSaveCustomFilterFieldRequest;
    }

    /**
     * Converts a view save request in the same way as the filter request: the operate type is
     * copied, and the list of custom views is converted item by item.
     */
    @Override
    public MsSaveCustomViewFieldRequest toMsViewField(SaveCustomViewFieldRequest saveCustomViewFieldRequest) {
        if ( saveCustomViewFieldRequest == null ) {
            return null;
        }

        MsSaveCustomViewFieldRequest msSaveCustomViewFieldRequest = new MsSaveCustomViewFieldRequest();

        msSaveCustomViewFieldRequest.setOperateType( saveCustomViewFieldRequest.getOperateType() );
        msSaveCustomViewFieldRequest.setCustomViews( customViewListToMsCustomViewList( saveCustomViewFieldRequest.getCustomViews() ) );

        return msSaveCustomViewFieldRequest;
    }

    /**
     * Combines two result lists in one response: field groups and common codes. The code and the
     * message are copied, and each list is converted on its own.
     */
    @Override
    public ConfigGroupAndCommonCodeResponse toConfigGroupAndCommonCode(MsConfigGroupAndCommonCodeResponse configGroupAndCommonCodeResponse) {
        if ( configGroupAndCommonCodeResponse == null ) {
            return null;
        }

        ConfigGroupAndCommonCodeResponse configGroupAndCommonCodeResponse1 = new ConfigGroupAndCommonCodeResponse();

        configGroupAndCommonCodeResponse1.setCode( configGroupAndCommonCodeResponse.getCode() );
        configGroupAndCommonCodeResponse1.setMessage( configGroupAndCommonCodeResponse.getMessage() );
        // Reuses the public toFieldConfigGroups instead of a private helper, so the field groups
        // here convert exactly like those in toFieldConfigGroupResponse.
        configGroupAndCommonCodeResponse1.setFieldConfigGroups( toFieldConfigGroups( configGroupAndCommonCodeResponse.getFieldConfigGroups() ) );
        // The common-code groups use the same inbound helper as toCommonCodeResponse, so both
        // responses produce identical CommonCode objects.
        configGroupAndCommonCodeResponse1.setCommonCodeGroups( msCommonCodeListToCommonCodeList( configGroupAndCommonCodeResponse.getCommonCodeGroups() ) );

        return configGroupAndCommonCodeResponse1;
    }

    /**
     * Each inbound response method follows one pattern: copy the code and the message, then
     * convert the result list through the matching list helper. A null result list gives a null
     * result, not an empty one.
     */
    @Override
    public CustomFilterResponse toCustomFilterResponse(MsCustomFilterResponse msCustomFilterResponse) {
        if ( msCustomFilterResponse == null ) {
            return null;
        }

        CustomFilterResponse customFilterResponse = new CustomFilterResponse();

        customFilterResponse.setCode( msCustomFilterResponse.getCode() );
        customFilterResponse.setMessage( msCustomFilterResponse.getMessage() );
        customFilterResponse.setResult( msCustomFilterListToCustomFilterList( msCustomFilterResponse.getResult() ) );

        return customFilterResponse;
    }

    /**
     * Converts a view response; the views in its result list are mapped one by one through
     * msCustomViewToCustomView.
     */
    @Override
    public CustomViewResponse toCustomViewResponse(MsCustomViewResponse msCustomViewResponse) {
        if ( msCustomViewResponse == null ) {
            return null;
        }

        CustomViewResponse customViewResponse = new CustomViewResponse();

        customViewResponse.setCode( msCustomViewResponse.getCode() );
        customViewResponse.setMessage( msCustomViewResponse.getMessage() );
        customViewResponse.setResult( msCustomViewListToCustomViewList( msCustomViewResponse.getResult() ) );

        return customViewResponse;
    }

    /**
     * Converts an export-template response; its result holds the export field entries, mapped
     * through msCustomExportToCustomExport.
     */
    @Override
    public ExportTemplatesResponse toExportTemplatesResponse(MsExportTemplatesResponse msExportTemplatesResponse) {
        if ( msExportTemplatesResponse == null ) {
            return null;
        }

        ExportTemplatesResponse exportTemplatesResponse = new ExportTemplatesResponse();

        exportTemplatesResponse.setCode( msExportTemplatesResponse.getCode() );
        exportTemplatesResponse.setMessage( msExportTemplatesResponse.getMessage() );
        exportTemplatesResponse.setResult( msCustomExportListToCustomExportList( msExportTemplatesResponse.getResult() ) );

        return exportTemplatesResponse;
    }

    /**
     * Converts a common-field response. Only the inbound direction exists for these objects in
     * this class.
     */
    @Override
    public FieldConfigCommonResponse toFieldConfigCommonResponse(MsFieldConfigCommonResponse msFieldConfigCommonResponse) {
        if ( msFieldConfigCommonResponse == null ) {
            return null;
        }

        FieldConfigCommonResponse fieldConfigCommonResponse = new FieldConfigCommonResponse();

        fieldConfigCommonResponse.setCode( msFieldConfigCommonResponse.getCode() );
        fieldConfigCommonResponse.setMessage( msFieldConfigCommonResponse.getMessage() );
        fieldConfigCommonResponse.setResult( msFieldConfigCommonListToFieldConfigCommonList( msFieldConfigCommonResponse.getResult() ) );

        return fieldConfigCommonResponse;
    }

    /**
     * Converts a common-code response; its result list uses the same helper as the common-code
     * groups in toConfigGroupAndCommonCode.
     */
    @Override
    public CommonCodeResponse toCommonCodeResponse(MsCommonCodeResponse msCommonCodeResponse) {
        if ( msCommonCodeResponse == null ) {
            return null;
        }

        CommonCodeResponse commonCodeResponse = new CommonCodeResponse();

        commonCodeResponse.setCode( msCommonCodeResponse.getCode() );
        commonCodeResponse.setMessage( msCommonCodeResponse.getMessage() );
        commonCodeResponse.setResult( msCommonCodeListToCommonCodeList( msCommonCodeResponse.getResult() ) );

        return commonCodeResponse;
    }

    /**
     * Converts a field-group response, reusing toFieldConfigGroups for the result, so null items
     * in the result stay null.
     */
    @Override
    public FieldConfigGroupResponse toFieldConfigGroupResponse(MsFieldConfigGroupResponse msFieldConfigGroupResponse) {
        if ( msFieldConfigGroupResponse == null ) {
            return null;
        }

        FieldConfigGroupResponse fieldConfigGroupResponse = new FieldConfigGroupResponse();

        fieldConfigGroupResponse.setCode( msFieldConfigGroupResponse.getCode() );
        fieldConfigGroupResponse.setMessage( msFieldConfigGroupResponse.getMessage() );
        fieldConfigGroupResponse.setResult( toFieldConfigGroups( msFieldConfigGroupResponse.getResult() ) );

        return fieldConfigGroupResponse;
    }

    /**
     * Copies one application field group into a new Ms group for the outbound request. The inbound
     * method msFieldConfigGroupToFieldConfigGroup copies the same set of properties, so a group
     * sent out and read back keeps these values.
     */
    protected MsFieldConfigGroup fieldConfigGroupToMsFieldConfigGroup(FieldConfigGroup fieldConfigGroup) {
        if ( fieldConfigGroup == null ) {
            return null;
        }

        MsFieldConfigGroup msFieldConfigGroup = new MsFieldConfigGroup();

        // Each value from a getter goes to the setter of the same name, with no checks or
        // defaults. Null ids, flags or times pass through as null, and any target property not set
        // here keeps whatever the constructor gave it.
        msFieldConfigGroup.setId( fieldConfigGroup.getId() );
        msFieldConfigGroup.setTenantId( fieldConfigGroup.getTenantId() );
        msFieldConfigGroup.setCommonIdFk( fieldConfigGroup.getCommonIdFk() );
        msFieldConfigGroup.setExtName( fieldConfigGroup.getExtName() );
        msFieldConfigGroup.setIsExt( fieldConfigGroup.getIsExt() );
        msFieldConfigGroup.setColumnCamelName( fieldConfigGroup.getColumnCamelName() );
        msFieldConfigGroup.setComponentType( fieldConfigGroup.getComponentType() );
        msFieldConfigGroup.setSearchType( fieldConfigGroup.getSearchType() );
        msFieldConfigGroup.setGroupCode( fieldConfigGroup.getGroupCode() );
        msFieldConfigGroup.setIsView( fieldConfigGroup.getIsView() );
        msFieldConfigGroup.setIsSearch( fieldConfigGroup.getIsSearch() );
        msFieldConfigGroup.setIsExport( fieldConfigGroup.getIsExport() );
        msFieldConfigGroup.setIsEdit( fieldConfigGroup.getIsEdit() );
        msFieldConfigGroup.setIsEnable( fieldConfigGroup.getIsEnable() );
        msFieldConfigGroup.setIsDelete( fieldConfigGroup.getIsDelete() );
        msFieldConfigGroup.setIsCover( fieldConfigGroup.getIsCover() );
        msFieldConfigGroup.setCreateName( fieldConfigGroup.getCreateName() );
        msFieldConfigGroup.setCreateTime( fieldConfigGroup.getCreateTime() );
        msFieldConfigGroup.setCreateId( fieldConfigGroup.getCreateId() );
        msFieldConfigGroup.setUpdateName( fieldConfigGroup.getUpdateName() );
        msFieldConfigGroup.setUpdateTime( fieldConfigGroup.getUpdateTime() );
        msFieldConfigGroup.setUpdateId( fieldConfigGroup.getUpdateId() );

        return msFieldConfigGroup;
    }

    /**
     * Copies one common code outward, including its operate type, so each code in a field-group
     * request carries its own operation.
     */
    protected MsCommonCode commonCodeToMsCommonCode(CommonCode commonCode) {
        if ( commonCode == null ) {
            return null;
        }

        MsCommonCode msCommonCode = new MsCommonCode();

        msCommonCode.setId( commonCode.getId() );
        msCommonCode.setCode( commonCode.getCode() );
        msCommonCode.setCodeValue( commonCode.getCodeValue() );
        msCommonCode.setCodeExtValue( commonCode.getCodeExtValue() );
        msCommonCode.setSeq( commonCode.getSeq() );
        msCommonCode.setGroupCode( commonCode.getGroupCode() );
        msCommonCode.setGroupDesc( commonCode.getGroupDesc() );
        msCommonCode.setIsSysCode( commonCode.getIsSysCode() );
        msCommonCode.setTenantId( commonCode.getTenantId() );
        msCommonCode.setStatus( commonCode.getStatus() );
        msCommonCode.setCreateTime( commonCode.getCreateTime() );
        msCommonCode.setUpdateTime( commonCode.getUpdateTime() );
        msCommonCode.setOperateType( commonCode.getOperateType() );

        return msCommonCode;
    }

    /**
     * Outbound list helper for common codes. A null list returns null, and an empty list returns a
     * new empty list; the order and any null items are kept.
     */
    protected List<MsCommonCode> commonCodeListToMsCommonCodeList(List<CommonCode> list) {
        if ( list == null ) {
            return null;
        }

        List<MsCommonCode> list1 = new ArrayList<MsCommonCode>( list.size() );
        for ( CommonCode commonCode : list ) {
            list1.add( commonCodeToMsCommonCode( commonCode ) );
        }

        return list1;
    }

    /**
     * Inbound twin of fieldConfigGroupToMsFieldConfigGroup. It is called once per element by
     * toFieldConfigGroups and returns null for a null element.
     */
    protected FieldConfigGroup msFieldConfigGroupToFieldConfigGroup(MsFieldConfigGroup msFieldConfigGroup) {
        if ( msFieldConfigGroup == null ) {
            return null;
        }

        FieldConfigGroup fieldConfigGroup = new FieldConfigGroup();

        fieldConfigGroup.setId( msFieldConfigGroup.getId() );
        fieldConfigGroup.setTenantId( msFieldConfigGroup.getTenantId() );
        fieldConfigGroup.setCommonIdFk( msFieldConfigGroup.getCommonIdFk() );
        fieldConfigGroup.setExtName( msFieldConfigGroup.getExtName() );
        fieldConfigGroup.setIsExt( msFieldConfigGroup.getIsExt() );
        fieldConfigGroup.setColumnCamelName( msFieldConfigGroup.getColumnCamelName() );
        fieldConfigGroup.setComponentType( msFieldConfigGroup.getComponentType() );
        fieldConfigGroup.setSearchType( msFieldConfigGroup.getSearchType() );
        fieldConfigGroup.setGroupCode( msFieldConfigGroup.getGroupCode() );
        fieldConfigGroup.setIsView( msFieldConfigGroup.getIsView() );
        fieldConfigGroup.setIsSearch( msFieldConfigGroup.getIsSearch() );
        fieldConfigGroup.setIsExport( msFieldConfigGroup.getIsExport() );
        fieldConfigGroup.setIsEdit( msFieldConfigGroup.getIsEdit() );
        fieldConfigGroup.setIsEnable( msFieldConfigGroup.getIsEnable() );
        fieldConfigGroup.setIsDelete( msFieldConfigGroup.getIsDelete() );
        fieldConfigGroup.setIsCover( msFieldConfigGroup.getIsCover() );
        fieldConfigGroup.setCreateName( msFieldConfigGroup.getCreateName() );
        fieldConfigGroup.setCreateTime( msFieldConfigGroup.getCreateTime() );
        fieldConfigGroup.setCreateId( msFieldConfigGroup.getCreateId() );
        fieldConfigGroup.setUpdateName( msFieldConfigGroup.getUpdateName() );
        fieldConfigGroup.setUpdateTime( msFieldConfigGroup.getUpdateTime() );
        fieldConfigGroup.setUpdateId( msFieldConfigGroup.getUpdateId() );

        return fieldConfigGroup;
    }

    /**
     * Copies one export field outward, including the series name and number, so each field carries
     * them as well as the enclosing save request.
     */
    protected MsCustomExport customExportToMsCustomExport(CustomExport customExport) {
        if ( customExport == null ) {
            return null;
        }

        MsCustomExport msCustomExport = new MsCustomExport();

        msCustomExport.setId( customExport.getId() );
        msCustomExport.setPageId( customExport.getPageId() );
        msCustomExport.setSeriesName( customExport.getSeriesName() );
        msCustomExport.setSeriesNo( customExport.getSeriesNo() );
        msCustomExport.setTenantId( customExport.getTenantId() );
        msCustomExport.setFieldGroupIdFk( customExport.getFieldGroupIdFk() );
        msCustomExport.setSequence( customExport.getSequence() );
        msCustomExport.setIsUserField( customExport.getIsUserField() );
        msCustomExport.setCustomExportField( customExport.getCustomExportField() );
        msCustomExport.setCustomExportValue( customExport.getCustomExportValue() );

        return msCustomExport;
    }

    /**
     * Converts the export field list for toMsExportTemplate. The result has the same length and
     * order as the input, with nulls where the input had nulls.
     */
    protected List<MsCustomExport> customExportListToMsCustomExportList(List<CustomExport> list) {
        if ( list == null ) {
            return null;
        }

        List<MsCustomExport> list1 = new ArrayList<MsCustomExport>( list.size() );
        for ( CustomExport customExport : list ) {
            list1.add( customExportToMsCustomExport( customExport ) );
        }

        return list1;
    }

    /**
     * Copies one filter outward, carrying the user id and page id together with the filter key,
     * name and value.
     */
    protected MsCustomFilter customFilterToMsCustomFilter(CustomFilter customFilter) {
        if ( customFilter == null ) {
            return null;
        }

        MsCustomFilter msCustomFilter = new MsCustomFilter();

        msCustomFilter.setId( customFilter.getId() );
        msCustomFilter.setPageId( customFilter.getPageId() );
        msCustomFilter.setTenantId( customFilter.getTenantId() );
        msCustomFilter.setFieldGroupIdFk( customFilter.getFieldGroupIdFk() );
        msCustomFilter.setUserId( customFilter.getUserId() );
        msCustomFilter.setSequence( customFilter.getSequence() );
        msCustomFilter.setIsUserField( customFilter.getIsUserField() );
        msCustomFilter.setCustomFilterKey( customFilter.getCustomFilterKey() );
        msCustomFilter.setCustomFilterName( customFilter.getCustomFilterName() );
        msCustomFilter.setCustomFilterValue( customFilter.getCustomFilterValue() );

        return msCustomFilter;
    }

    /**
     * Converts the filter list for toMsFilterField. An input of 2 filters gives 2 Ms filters in
     * the same order; an empty input gives an empty list.
     */
    protected List<MsCustomFilter> customFilterListToMsCustomFilterList(List<CustomFilter> list) {
        if ( list == null ) {
            return null;
        }

        List<MsCustomFilter> list1 = new ArrayList<MsCustomFilter>( list.size() );
        for ( CustomFilter customFilter : list ) {
            list1.add( customFilterToMsCustomFilter( customFilter ) );
        }

        return list1;
    }

    /**
     * Copies one view outward. Unlike filters and exports, a view carries an isFixed flag and has
     * no value property, so only the key and the name describe the column.
     */
    protected MsCustomView customViewToMsCustomView(CustomView customView) {
        if ( customView == null ) {
            return null;
        }

        MsCustomView msCustomView = new MsCustomView();

        msCustomView.setId( customView.getId() );
        msCustomView.setPageId( customView.getPageId() );
        msCustomView.setTenantId( customView.getTenantId() );
        msCustomView.setFieldGroupIdFk( customView.getFieldGroupIdFk() );
        msCustomView.setUserId( customView.getUserId() );
        msCustomView.setSequence( customView.getSequence() );
        msCustomView.setIsFixed( customView.getIsFixed() );
        msCustomView.setCustomViewKey( customView.getCustomViewKey() );
        msCustomView.setCustomViewName( customView.getCustomViewName() );

        return msCustomView;
    }

    /**
     * Converts the view list for toMsViewField, one Ms view per input entry, in the same order.
     */
    protected List<MsCustomView> customViewListToMsCustomViewList(List<CustomView> list) {
        if ( list == null ) {
            return null;
        }

        List<MsCustomView> list1 = new ArrayList<MsCustomView>( list.size() );
        for ( CustomView customView : list ) {
            list1.add( customViewToMsCustomView( customView ) );
        }

        return list1;
    }

    /**
     * Inbound twin of commonCodeToMsCommonCode; it copies the same properties, so a code read back
     * from the client matches the one sent.
     */
    protected CommonCode msCommonCodeToCommonCode(MsCommonCode msCommonCode) {
        if ( msCommonCode == null ) {
            return null;
        }

        CommonCode commonCode = new CommonCode();

        commonCode.setId( msCommonCode.getId() );
        commonCode.setCode( msCommonCode.getCode() );
        commonCode.setCodeValue( msCommonCode.getCodeValue() );
        commonCode.setCodeExtValue( msCommonCode.getCodeExtValue() );
        commonCode.setSeq( msCommonCode.getSeq() );
        commonCode.setGroupCode( msCommonCode.getGroupCode() );
        commonCode.setGroupDesc( msCommonCode.getGroupDesc() );
        commonCode.setIsSysCode( msCommonCode.getIsSysCode() );
        commonCode.setTenantId( msCommonCode.getTenantId() );
        commonCode.setStatus( msCommonCode.getStatus() );
        commonCode.setCreateTime( msCommonCode.getCreateTime() );
        commonCode.setUpdateTime( msCommonCode.getUpdateTime() );
        commonCode.setOperateType( msCommonCode.getOperateType() );

        return commonCode;
    }

    /**
     * Shared by toConfigGroupAndCommonCode and toCommonCodeResponse; a null list returns null, and
     * null items stay in place.
     */
    protected List<CommonCode> msCommonCodeListToCommonCodeList(List<MsCommonCode> list) {
        if ( list == null ) {
            return null;
        }

        List<CommonCode> list1 = new ArrayList<CommonCode>( list.size() );
        for ( MsCommonCode msCommonCode : list ) {
            list1.add( msCommonCodeToCommonCode( msCommonCode ) );
        }

        return list1;
    }

    /**
     * Inbound twin of customFilterToMsCustomFilter; it copies the same properties in the same way.
     */
    protected CustomFilter msCustomFilterToCustomFilter(MsCustomFilter msCustomFilter) {
        if ( msCustomFilter == null ) {
            return null;
        }

        CustomFilter customFilter = new CustomFilter();

        customFilter.setId( msCustomFilter.getId() );
        customFilter.setPageId( msCustomFilter.getPageId() );
        customFilter.setTenantId( msCustomFilter.getTenantId() );
        customFilter.setFieldGroupIdFk( msCustomFilter.getFieldGroupIdFk() );
        customFilter.setUserId( msCustomFilter.getUserId() );
        customFilter.setSequence( msCustomFilter.getSequence() );
        customFilter.setIsUserField( msCustomFilter.getIsUserField() );
        customFilter.setCustomFilterKey( msCustomFilter.getCustomFilterKey() );
        customFilter.setCustomFilterName( msCustomFilter.getCustomFilterName() );
        customFilter.setCustomFilterValue( msCustomFilter.getCustomFilterValue() );

        return customFilter;
    }

    /**
     * Converts the result list of toCustomFilterResponse, keeping its length and order.
     */
    protected List<CustomFilter> msCustomFilterListToCustomFilterList(List<MsCustomFilter> list) {
        if ( list == null ) {
            return null;
        }

        List<CustomFilter> list1 = new ArrayList<CustomFilter>( list.size() );
        for ( MsCustomFilter msCustomFilter : list ) {
            list1.add( msCustomFilterToCustomFilter( msCustomFilter ) );
        }

        return list1;
    }

    /**
     * Inbound twin of customViewToMsCustomView; it copies the same properties, including isFixed.
     */
    protected CustomView msCustomViewToCustomView(MsCustomView msCustomView) {
        if ( msCustomView == null ) {
            return null;
        }

        CustomView customView = new CustomView();

        customView.setId( msCustomView.getId() );
        customView.setPageId( msCustomView.getPageId() );
        customView.setTenantId( msCustomView.getTenantId() );
        customView.setFieldGroupIdFk( msCustomView.getFieldGroupIdFk() );
        customView.setUserId( msCustomView.getUserId() );
        customView.setSequence( msCustomView.getSequence() );
        customView.setIsFixed( msCustomView.getIsFixed() );
        customView.setCustomViewKey( msCustomView.getCustomViewKey() );
        customView.setCustomViewName( msCustomView.getCustomViewName() );

        return customView;
    }

    /**
     * Converts the result list of toCustomViewResponse, one application view per Ms view, null for
     * null.
     */
    protected List<CustomView> msCustomViewListToCustomViewList(List<MsCustomView> list) {
        if ( list == null ) {
            return null;
        }

        List<CustomView> list1 = new ArrayList<CustomView>( list.size() );
        for ( MsCustomView msCustomView : list ) {
            list1.add( msCustomViewToCustomView( msCustomView ) );
        }

        return list1;
    }

    /**
     * Inbound twin of customExportToMsCustomExport; it copies the same properties, including the
     * series name and number of each export field.
     */
    protected CustomExport msCustomExportToCustomExport(MsCustomExport msCustomExport) {
        if ( msCustomExport == null ) {
            return null;
        }

        CustomExport customExport = new CustomExport();

        customExport.setId( msCustomExport.getId() );
        customExport.setPageId( msCustomExport.getPageId() );
        customExport.setSeriesName( msCustomExport.getSeriesName() );
        customExport.setSeriesNo( msCustomExport.getSeriesNo() );
        customExport.setTenantId( msCustomExport.getTenantId() );
        customExport.setFieldGroupIdFk( msCustomExport.getFieldGroupIdFk() );
        customExport.setSequence( msCustomExport.getSequence() );
        customExport.setIsUserField( msCustomExport.getIsUserField() );
        customExport.setCustomExportField( msCustomExport.getCustomExportField() );
        customExport.setCustomExportValue( msCustomExport.getCustomExportValue() );

        return customExport;
    }

    /**
     * Converts the result list of toExportTemplatesResponse, keeping its length and order.
     */
    protected List<CustomExport> msCustomExportListToCustomExportList(List<MsCustomExport> list) {
        if ( list == null ) {
            return null;
        }

        List<CustomExport> list1 = new ArrayList<CustomExport>( list.size() );
        for ( MsCustomExport msCustomExport : list ) {
            list1.add( msCustomExportToCustomExport( msCustomExport ) );
        }

        return list1;
    }

    /**
     * Copies one common field inward. Compared with a field group, it adds the table name, the
     * column name and a second column-name property, and it sets no tenant id or isCover, so those
     * keep the target's defaults.
     */
    protected FieldConfigCommon msFieldConfigCommonToFieldConfigCommon(MsFieldConfigCommon msFieldConfigCommon) {
        if ( msFieldConfigCommon == null ) {
            return null;
        }

        FieldConfigCommon fieldConfigCommon = new FieldConfigCommon();

        fieldConfigCommon.setId( msFieldConfigCommon.getId() );
        fieldConfigCommon.setTableName( msFieldConfigCommon.getTableName() );
        fieldConfigCommon.setColumnName( msFieldConfigCommon.getColumnName() );
        fieldConfigCommon.setColumnCamelName( msFieldConfigCommon.getColumnCamelName() );
        fieldConfigCommon.setColumnNameCn( msFieldConfigCommon.getColumnNameCn() );
        fieldConfigCommon.setComponentType( msFieldConfigCommon.getComponentType() );
        fieldConfigCommon.setSearchType( msFieldConfigCommon.getSearchType() );
        fieldConfigCommon.setGroupCode( msFieldConfigCommon.getGroupCode() );
        fieldConfigCommon.setIsExt( msFieldConfigCommon.getIsExt() );
        fieldConfigCommon.setIsView( msFieldConfigCommon.getIsView() );
        fieldConfigCommon.setIsSearch( msFieldConfigCommon.getIsSearch() );
        fieldConfigCommon.setIsExport( msFieldConfigCommon.getIsExport() );
        fieldConfigCommon.setIsEdit( msFieldConfigCommon.getIsEdit() );
        fieldConfigCommon.setIsEnable( msFieldConfigCommon.getIsEnable() );
        fieldConfigCommon.setIsDelete( msFieldConfigCommon.getIsDelete() );
        fieldConfigCommon.setCreateName( msFieldConfigCommon.getCreateName() );
        fieldConfigCommon.setCreateTime( msFieldConfigCommon.getCreateTime() );
        fieldConfigCommon.setCreateId( msFieldConfigCommon.getCreateId() );
        fieldConfigCommon.setUpdateName( msFieldConfigCommon.getUpdateName() );
        fieldConfigCommon.setUpdateTime( msFieldConfigCommon.getUpdateTime() );
        fieldConfigCommon.setUpdateId( msFieldConfigCommon.getUpdateId() );

        return fieldConfigCommon;
    }

    /**
     * Converts the result list of toFieldConfigCommonResponse. A null list returns null, and an
     * empty list returns a new empty list.
     */
    protected List<FieldConfigCommon> msFieldConfigCommonListToFieldConfigCommonList(List<MsFieldConfigCommon> list) {
        if ( list == null ) {
            return null;
        }

        // Sizing the list to the source avoids growing it while adding; the result always has
        // exactly one entry per source entry.
        List<FieldConfigCommon> list1 = new ArrayList<FieldConfigCommon>( list.size() );
        for ( MsFieldConfigCommon msFieldConfigCommon : list ) {
            list1.add( msFieldConfigCommonToFieldConfigCommon( msFieldConfigCommon ) );
        }

        return list1;
    }
}
