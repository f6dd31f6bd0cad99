/*
 * Declares a MapStruct mapper that converts between the app's own models and the client's "Ms"
 * models. Request types go from the app to the client through the toMs methods, and client
 * responses come back through the others. MapStruct generates the implementation at build time and
 * matches properties by name. By default, each generated method returns null when its source is
 * null.
 */
package com.calnelor.purconfig.app.common.mapstruct;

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
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * With the spring component model, the generated implementation is a Spring bean, so callers
 * inject it rather than using Mappers.getMapper.
 */
@Mapper(componentModel = "spring")
public interface FieldConfigMapper {

    /**
     * Goes from the app to the client, so the request can be passed to the client layer unchanged.
     */
    MsFieldConfigGroupRequest toMsField(FieldConfigGroupRequest source);

    /**
     * MapStruct maps the list element by element and keeps the order; a null list gives null
     * rather than an empty list.
     */
    List<FieldConfigGroup> toFieldConfigGroups(List<MsFieldConfigGroup> source);

    /**
     * Copies only the properties of the security library's session object whose names match fields
     * on MsUserInfo; the other session data is left out.
     */
    MsUserInfo toMsUserInfo(UserSessionInfo source);

    /**
     * Like the two methods below, this turns an incoming save request into the client's form
     * before it is sent.
     */
    MsSaveExportTemplateRequest toMsExportTemplate(SaveExportTemplateRequest source);

    MsSaveCustomFilterFieldRequest toMsFilterField(SaveCustomFilterFieldRequest source);

    MsSaveCustomViewFieldRequest toMsViewField(SaveCustomViewFieldRequest source);

    //mspurconfig -> purconfig object ConfigGroupAndCommonCodeResponse
    ConfigGroupAndCommonCodeResponse toConfigGroupAndCommonCode(MsConfigGroupAndCommonCodeResponse source);

    //mspurconfig -> purconfig object CustomFilterResponse
    CustomFilterResponse toCustomFilterResponse (MsCustomFilterResponse source);

    //mspurconfig -> purconfig object CustomViewResponse
    CustomViewResponse toCustomViewResponse (MsCustomViewResponse source);

    ////mspurconfig -> purconfig object ExportTemplatesResponse
    ExportTemplatesResponse toExportTemplatesResponse (MsExportTemplatesResponse source);

    ////mspurconfig -> purconfig object FieldConfigCommonResponse
    FieldConfigCommonResponse toFieldConfigCommonResponse (MsFieldConfigCommonResponse source);

    //mspurconfig -> purconfig object CommonCodeResponse
    CommonCodeResponse toCommonCodeResponse(MsCommonCodeResponse source);

    /**
     * Goes from the client back to the app, like the commented response methods above.
     */
    FieldConfigGroupResponse toFieldConfigGroupResponse(MsFieldConfigGroupResponse source);

}
