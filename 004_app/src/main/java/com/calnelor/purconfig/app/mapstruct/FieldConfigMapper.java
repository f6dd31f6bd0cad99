/*
 * Declares the conversions between the app's field-configuration models and their client-side Ms
 * counterparts: groups, export templates, custom filters, custom views and common codes. Requests
 * are turned into Ms types before they go to the client, and client responses are turned back into
 * app types. MapStruct matches properties by name and builds the implementation as a Spring bean;
 * only the user conversion renames properties.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.model.CommonCodeResponse;
import com.calnelor.purconfig.app.model.ConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.app.model.CustomFilterResponse;
import com.calnelor.purconfig.app.model.CustomViewResponse;
import com.calnelor.purconfig.app.model.ExportTemplatesResponse;
import com.calnelor.purconfig.app.model.FieldConfigCommonResponse;
import com.calnelor.purconfig.app.model.FieldConfigGroup;
import com.calnelor.purconfig.app.model.FieldConfigGroupRequest;
import com.calnelor.purconfig.app.model.FieldConfigGroupResponse;
import com.calnelor.purconfig.app.model.SaveCustomFilterFieldRequest;
import com.calnelor.purconfig.app.model.SaveCustomViewFieldRequest;
import com.calnelor.purconfig.app.model.SaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsCustomFilterResponse;
import com.calnelor.purconfig.client.model.MsCustomViewResponse;
import com.calnelor.purconfig.client.model.MsExportTemplatesResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigGroup;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsSaveCustomFilterFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomViewFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface FieldConfigMapper {
    /**
     * Field-group request to client form; properties with the same name are copied.
     */
    MsFieldConfigGroupRequest toMsField(FieldConfigGroupRequest fieldConfigGroupRequest);

    /**
     * Converts a client list of groups element by element into app groups.
     */
    List<FieldConfigGroup> toFieldConfigGroups(List<MsFieldConfigGroup> msFieldConfigGroups);

    /**
     * The authorized user's id becomes sysUserId, userName becomes sysUserName and tenantId
     * becomes groupId. For example, a user with id 7 and tenant 3 becomes MsUserInfo with
     * sysUserId 7 and groupId 3.
     */
    @Mappings({
            @Mapping(target = "sysUserId", source = "id"),
            @Mapping(target = "sysUserName", source = "userName"),
            @Mapping(target = "groupId", source = "tenantId")
    })
    MsUserInfo toMsUserInfo(IAuthorizedUser user);

    /**
     * The three save conversions turn export-template, custom-filter and custom-view requests into
     * their client forms.
     */
    MsSaveExportTemplateRequest toMsExportTemplate(SaveExportTemplateRequest saveExportTemplateRequest);

    MsSaveCustomFilterFieldRequest toMsFilterField(SaveCustomFilterFieldRequest saveCustomFilterFieldRequest);

    MsSaveCustomViewFieldRequest toMsViewField(SaveCustomViewFieldRequest saveCustomFilterViewRequest);

    /**
     * The remaining methods map client responses back to the matching app response types, one
     * method per response kind.
     */
    ConfigGroupAndCommonCodeResponse toConfigGroupAndCommonCode(MsConfigGroupAndCommonCodeResponse msConfigGroupAndCommonCodeResponse);

    CustomFilterResponse toCustomFilterResponse(MsCustomFilterResponse msCustomFilterResponse);

    CustomViewResponse toCustomViewResponse(MsCustomViewResponse msCustomViewResponse);

    ExportTemplatesResponse toExportTemplatesResponse(MsExportTemplatesResponse msExportTemplatesResponse);

    /**
     * The parameter name starts with a capital letter but is an ordinary argument; the mapping
     * still works by property name.
     */
    FieldConfigCommonResponse toFieldConfigCommonResponse(MsFieldConfigCommonResponse MsFieldConfigCommonResponse);

    CommonCodeResponse toCommonCodeResponse(MsCommonCodeResponse msCommonCodeResponse);

    /**
     * Group response conversion, the reverse direction of toMsField.
     */
    FieldConfigGroupResponse toFieldConfigGroupResponse(MsFieldConfigGroupResponse msFieldConfigGroupResponse);
}
