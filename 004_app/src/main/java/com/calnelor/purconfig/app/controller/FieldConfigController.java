/*
 * Exposes the field-configuration API as a thin adapter over FieldConfigClient. Each handler turns
 * the incoming app model into its Ms* request counterpart, by hand or through FieldConfigMapper,
 * attaches the caller taken from UserInfoHolder, calls the client and maps the Ms* reply back.
 * Save, update and remove handlers copy the client's code, message and result into a
 * GeneralResponse. The four getEnable*Fields handlers work differently: they pull every field of
 * the tenant, keep those with one flag equal to 1, and answer code 0 with an explanatory message
 * when nothing is left. The cache-clear handler builds the tenant's cache key itself from
 * CONFIG_GROUP_COMMON_CODE.
 */
package com.calnelor.purconfig.app.controller;

import com.google.common.base.Joiner;
import com.calnelor.purconfig.app.api.FieldConfigApi;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.client.FieldConfigClient;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.mapstruct.FieldConfigMapper;
import com.calnelor.purconfig.app.model.CommonCodeQueryRequest;
import com.calnelor.purconfig.app.model.CommonCodeResponse;
import com.calnelor.purconfig.app.model.ConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.app.model.CustomFilterResponse;
import com.calnelor.purconfig.app.model.CustomViewResponse;
import com.calnelor.purconfig.app.model.ExportTemplatesResponse;
import com.calnelor.purconfig.app.model.FieldConfigCommonQueryRequest;
import com.calnelor.purconfig.app.model.FieldConfigCommonResponse;
import com.calnelor.purconfig.app.model.FieldConfigGroupQueryRequest;
import com.calnelor.purconfig.app.model.FieldConfigGroupRequest;
import com.calnelor.purconfig.app.model.FieldConfigGroupResponse;
import com.calnelor.purconfig.app.model.SaveCustomFilterFieldRequest;
import com.calnelor.purconfig.app.model.SaveCustomViewFieldRequest;
import com.calnelor.purconfig.app.model.SaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsCommonCodeQueryRequest;
import com.calnelor.purconfig.client.model.MsCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsCustomFilterResponse;
import com.calnelor.purconfig.client.model.MsCustomViewResponse;
import com.calnelor.purconfig.client.model.MsExportTemplatesResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigGroup;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomFilterFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomViewFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Every handler except getFieldConfigCommon reads the caller from UserInfoHolder, so they expect
 * to run inside a request that has an authorized user. The class keeps no state of its own beyond
 * the two injected beans.
 */
@ApiV1PurConfig
public class FieldConfigController implements FieldConfigApi {

    private static final Logger log = LoggerFactory.getLogger(FieldConfigController.class);

    /**
     * Remote client that does the actual work for every handler; this controller only shapes its
     * requests and replies.
     */
    @Autowired
    FieldConfigClient fieldConfigClient;

    /**
     * Converts between app models and Ms* client models in both directions, and turns the
     * authorized user into MsUserInfo.
     */
    @Autowired
    FieldConfigMapper fieldConfigMapper;


    /**
     * Prefix of the per-tenant cache key that clearCacheConfigGroup sends to the client, joined to
     * the tenant ID with an underscore.
     */
    public static final String CONFIG_GROUP_COMMON_CODE = "ConfigGroupAndCommonCode";

    /**
     * Builds the query by hand rather than through the mapper. Only the field name is copied from
     * the request, and the caller's user info is added.
     */
    @Override
    public FieldConfigGroupResponse getFieldConfigGroup(@ApiParam(value = "request", required = true) @RequestBody FieldConfigGroupQueryRequest request) {
        MsFieldConfigGroupQueryRequest msRequest = new MsFieldConfigGroupQueryRequest();
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        msRequest.setUserInfo(msUserInfo);
        msRequest.setFieldName(request.getFieldName());
        MsFieldConfigGroupResponse msResponse = fieldConfigClient.getFieldConfigGroup(msRequest);
        return fieldConfigMapper.toFieldConfigGroupResponse(msResponse);
    }

    /**
     * Stamps creator ID, creator name and tenant ID from the authenticated user onto the mapped
     * group data. This overrides any values the mapper copied from the body for those fields.
     */
    @Override
    public GeneralResponse addFieldConfigGroup(@ApiParam(value = "request", required = true) @RequestBody FieldConfigGroupRequest request) {
        IAuthorizedUser user = UserInfoHolder.get();
        MsFieldConfigGroupRequest msRequest = fieldConfigMapper.toMsField(request);
        // Assumes the mapper produced non-null fieldConfigGroupData, since the three setters are
        // called on it directly.
        msRequest.getFieldConfigGroupData().setCreateId(user.getId());
        msRequest.getFieldConfigGroupData().setCreateName(user.getUserName());
        msRequest.getFieldConfigGroupData().setTenantId(user.getTenantId());
        MsGeneralResponse msResponse = fieldConfigClient.addFieldConfigGroup(msRequest);
        // Passes the client's code, message and result through unchanged.
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .result(msResponse.getResult())
                .build();
    }

    /**
     * Same flow as addFieldConfigGroup, but stamps the updater ID and name instead of the creator
     * fields. The tenant ID is still taken from the caller.
     */
    @Override
    public GeneralResponse updateFieldConfigGroup(@ApiParam(value = "request", required = true) @RequestBody FieldConfigGroupRequest request) {
        IAuthorizedUser user = UserInfoHolder.get();
        MsFieldConfigGroupRequest msRequest = fieldConfigMapper.toMsField(request);
        msRequest.getFieldConfigGroupData().setUpdateId(user.getId());
        msRequest.getFieldConfigGroupData().setUpdateName(user.getUserName());
        msRequest.getFieldConfigGroupData().setTenantId(user.getTenantId());
        MsGeneralResponse msResponse = fieldConfigClient.updateFieldConfigGroup(msRequest);
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .result(msResponse.getResult())
                .build();
    }

    /**
     * Copies groupCode and isSysCode from the request and adds the caller's user info before
     * asking the client.
     */
    @Override
    public CommonCodeResponse getCommonCode(@ApiParam(value = "request", required = true) @RequestBody CommonCodeQueryRequest request) {
        MsCommonCodeQueryRequest msRequest = new MsCommonCodeQueryRequest();
        msRequest.setGroupCode(request.getGroupCode());
        msRequest.setIsSysCode(request.getIsSysCode());
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        msRequest.setUserInfo(msUserInfo);
        MsCommonCodeResponse msResponse = fieldConfigClient.getCommonCode(msRequest);
        return fieldConfigMapper.toCommonCodeResponse(msResponse);
    }

    /**
     * Forwards only the isExt flag; no user info is attached to this query.
     */
    @Override
    public FieldConfigCommonResponse getFieldConfigCommon(@ApiParam(value = "request", required = true) @RequestBody FieldConfigCommonQueryRequest request) {
        MsFieldConfigCommonQueryRequest msRequest = new MsFieldConfigCommonQueryRequest();
        msRequest.setIsExt(request.getIsExt());
        MsFieldConfigCommonResponse msResponse = fieldConfigClient.getFieldConfigCommon(msRequest);
        return fieldConfigMapper.toFieldConfigCommonResponse(msResponse);
    }

    /**
     * Returns the fields flagged for editing. It fetches every field of the caller's tenant and
     * then answers in one of three ways: code 0 when the tenant has no fields, code 0 when none
     * has isEdit equal to 1, otherwise code 1 with the filtered list mapped to app models.
     * Example: three tenant fields with isEdit values 1, 0, 1 give code 1 with the first and third
     * fields.
     */
    @Override
    public FieldConfigGroupResponse getEnableEditFields() {
        FieldConfigGroupResponse response = new FieldConfigGroupResponse();
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        //获取租户内所有字段
        MsFieldConfigGroupResponse msResponse = fieldConfigClient.getFieldsByTenantId(msUserInfo);
        List<MsFieldConfigGroup> result = msResponse.getResult();
        // CollectionUtils.isEmpty treats a null result list like an empty one, so both get the
        // message that the tenant has no configuration.
        if (CollectionUtils.isEmpty(result)) {
            return response.code(0)
                    .message("该租户暂无任何配置,请联系管理员配置");
        }
        //筛选勾选编辑的字段
        List<MsFieldConfigGroup> collect = result.stream().filter(y -> y.getIsEdit() == 1).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(collect)) {
            return response.code(0)
                    .message("尚未配置需要编辑的字段,请联系管理员配置");
        }
        return response.code(1)
                .message("获取成功")
                .result(fieldConfigMapper.toFieldConfigGroups(collect));
    }

    /**
     * pageId is passed on unchanged and selects which page's templates the client returns, using
     * the values listed in the parameter description.
     */
    @Override
    public ExportTemplatesResponse getExportTemplates(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId) {
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        MsGetExportTemplateRequest msRequest = new MsGetExportTemplateRequest();
        msRequest.setPageId(pageId);
        msRequest.setUserInfo(msUserInfo);
        MsExportTemplatesResponse msResponse = fieldConfigClient.getExportTemplates(msRequest);
        return fieldConfigMapper.toExportTemplatesResponse(msResponse);
    }

    /**
     * Same three-way flow as getEnableEditFields, but keeps fields whose isExport equals 1 and
     * reports when no export fields are configured.
     */
    @Override
    public FieldConfigGroupResponse getEnableExportFields() {
        FieldConfigGroupResponse response = new FieldConfigGroupResponse();
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        //获取租户内所有字段
        MsFieldConfigGroupResponse msResponse = fieldConfigClient.getFieldsByTenantId(msUserInfo);
        List<MsFieldConfigGroup> result = msResponse.getResult();
        if (CollectionUtils.isEmpty(result)) {
            return response.code(0)
                    .message("该租户暂无任何配置,请联系管理员配置");
        }
        //筛选勾选需要导出的字段
        List<MsFieldConfigGroup> collect = result.stream().filter(y -> y.getIsExport() == 1).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(collect)) {
            return response.code(0)
                    .message("尚未配置需要导出的字段,请联系管理员配置");
        }
        return response.code(1)
                .message("获取成功")
                .result(fieldConfigMapper.toFieldConfigGroups(collect));
    }

    @Override
    public GeneralResponse saveExportTemplate(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId,
                                              @ApiParam(value = "request", required = true) @RequestBody SaveExportTemplateRequest request) {
        MsSaveExportTemplateRequest msRequest = fieldConfigMapper.toMsExportTemplate(request);
        // A null from the mapper is reported as code 0 with a property-copy failure message, and
        // the client is not called. User info is attached only after mapping has succeeded.
        if (msRequest == null) {
            return GeneralResponse.builder().code(0)
                    .message("导出模板保存失败,属性拷贝异常")
                    .build();
        }
        msRequest.setUserInfo(fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        MsGeneralResponse msResponse = fieldConfigClient.saveExportTemplate(pageId, msRequest);
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .result(msResponse.getResult())
                .build();
    }

    /**
     * Removes the template series identified by pageId and seriesNo. The client receives both path
     * values plus the caller's user info, and its reply is copied back unchanged.
     */
    @Override
    public GeneralResponse removeExportTemplate(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId,
                                                @ApiParam(value = "套系编号", required = true) @PathVariable("seriesNo") Long seriesNo) {
        MsGeneralResponse msResponse = fieldConfigClient.removeExportTemplate(pageId, seriesNo, fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .result(msResponse.getResult())
                .build();
    }

    /**
     * Same three-way flow as getEnableEditFields, but keeps fields whose isSearch equals 1.
     */
    @Override
    public FieldConfigGroupResponse getEnableFilterFields() {
        FieldConfigGroupResponse response = new FieldConfigGroupResponse();
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        //获取租户内所有字段
        MsFieldConfigGroupResponse msResponse = fieldConfigClient.getFieldsByTenantId(msUserInfo);
        List<MsFieldConfigGroup> result = msResponse.getResult();
        if (CollectionUtils.isEmpty(result)) {
            return response.code(0)
                    .message("该租户暂无任何配置,请联系管理员配置");
        }
        //筛选勾选筛选的字段
        List<MsFieldConfigGroup> collect = result.stream().filter(y -> y.getIsSearch() == 1).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(collect)) {
            return response.code(0)
                    .message("尚未配置需要筛选的字段,请联系管理员配置");
        }
        return response.code(1)
                .message("获取成功")
                .result(fieldConfigMapper.toFieldConfigGroups(collect));
    }

    /**
     * Same three-way flow as getEnableEditFields, but keeps fields whose isView equals 1.
     */
    @Override
    public FieldConfigGroupResponse getEnableViewFields() {
        FieldConfigGroupResponse response = new FieldConfigGroupResponse();
        MsUserInfo msUserInfo = fieldConfigMapper.toMsUserInfo(UserInfoHolder.get());
        //获取租户内所有字段
        MsFieldConfigGroupResponse msResponse = fieldConfigClient.getFieldsByTenantId(msUserInfo);
        List<MsFieldConfigGroup> result = msResponse.getResult();
        if (CollectionUtils.isEmpty(result)) {
            return response.code(0)
                    .message("该租户暂无任何配置,请联系管理员配置");
        }
        //筛选勾选需要展示的字段
        List<MsFieldConfigGroup> collect = result.stream().filter(y -> y.getIsView() == 1).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(collect)) {
            return response.code(0)
                    .message("尚未配置需要展示的字段,请联系管理员配置");
        }
        return response.code(1)
                .message("获取成功")
                .result(fieldConfigMapper.toFieldConfigGroups(collect));
    }

    /**
     * Maps the body, attaches the caller's user info and saves the chosen filter fields for
     * pageId. The mapped request must be non-null, because setUserInfo is called on it straight
     * away.
     */
    @Override
    public GeneralResponse saveCustomFilterFields(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId,
                                                  @ApiParam(value = "request", required = true) @RequestBody SaveCustomFilterFieldRequest request) {
        MsSaveCustomFilterFieldRequest msRequest = fieldConfigMapper.toMsFilterField(request);
        msRequest.setUserInfo(fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        MsGeneralResponse msResponse = fieldConfigClient.saveCustomFilterFields(pageId, msRequest);
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .result(msResponse.getResult())
                .build();
    }

    /**
     * Counterpart of saveCustomFilterFields for view fields, with the same precondition that the
     * mapper returns a non-null request.
     */
    @Override
    public GeneralResponse saveCustomViewFields(@ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId,
                                                @ApiParam(value = "request", required = true) @RequestBody SaveCustomViewFieldRequest request) {
        MsSaveCustomViewFieldRequest msRequest = fieldConfigMapper.toMsViewField(request);
        msRequest.setUserInfo(fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        MsGeneralResponse msResponse = fieldConfigClient.saveCustomViewFields(pageId, msRequest);
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .result(msResponse.getResult())
                .build();
    }

    /**
     * Sends the tenant ID as a separate argument and also inside the mapped user info. Both values
     * come from UserInfoHolder, which is read twice here.
     */
    @Override
    public ConfigGroupAndCommonCodeResponse getConfigGroupAndCommonCode() {
        MsConfigGroupAndCommonCodeResponse configGroupAndCommonCode = fieldConfigClient.getConfigGroupAndCommonCode(UserInfoHolder.get().getTenantId(), fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        return fieldConfigMapper.toConfigGroupAndCommonCode(configGroupAndCommonCode);
    }

    /**
     * Fetches the caller's saved filter fields for pageId. The parameter description lists only
     * pages 1 and 2 for this lookup.
     */
    @Override
    public CustomFilterResponse getCustomFilterFields(@ApiParam(value = "pageId(1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId) {
        MsCustomFilterResponse msResponse = fieldConfigClient.getCustomFilterFields(pageId, fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        return fieldConfigMapper.toCustomFilterResponse(msResponse);
    }

    /**
     * View-field counterpart of getCustomFilterFields, with the same pageId values and the same
     * mapping back to an app response.
     */
    @Override
    public CustomViewResponse getCustomViewFields(@ApiParam(value = "pageId(1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId) {
        MsCustomViewResponse msResponse = fieldConfigClient.getCustomViewFields(pageId, fieldConfigMapper.toMsUserInfo(UserInfoHolder.get()));
        return fieldConfigMapper.toCustomViewResponse(msResponse);
    }

    /**
     * Builds the key from the caller's tenant and passes it to the client. For example, tenant 42
     * gives ConfigGroupAndCommonCode_42. Guava's Joiner throws on a null part, so a null tenant ID
     * fails here before the client is called. Only code and message are copied back; the result is
     * left unset.
     */
    @Override
    public GeneralResponse clearCacheConfigGroup() {
        IAuthorizedUser iAuthorizedUser = UserInfoHolder.get();
        Long tenantId = iAuthorizedUser.getTenantId();
        String redisKey = Joiner.on("_").join(CONFIG_GROUP_COMMON_CODE, tenantId);
        log.info("clearCacheConfigGroup,redisKey:{},userName:{}", redisKey, iAuthorizedUser.getUserName());
        MsGeneralResponse msResponse = fieldConfigClient.clearCacheConfigGroup(redisKey);
        return GeneralResponse.builder().code(msResponse.getCode())
                .message(msResponse.getMessage())
                .build();
    }
}
