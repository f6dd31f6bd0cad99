/*
 * Serves the field-configuration endpoints declared by FieldConfigApi. These cover config groups,
 * common field configs, common codes, export templates, custom filter and view fields, and cache
 * clearing. Most methods pass their arguments straight to FieldConfigService and return its
 * response object unchanged. Two methods, getFieldConfigCommon and getCommonCode, build the
 * response here instead: they fetch entity lists from the service and convert them with
 * FieldConfigMapper into the client model. They then wrap the result with Response.OK and a
 * success message. getCommonCode is the only method that checks its input in this class.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.FieldConfigApi;
import com.calnelor.purconfig.client.model.MsCommonCodeQueryRequest;
import com.calnelor.purconfig.client.model.MsCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsCustomFilterResponse;
import com.calnelor.purconfig.client.model.MsCustomViewResponse;
import com.calnelor.purconfig.client.model.MsExportTemplatesResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomFilterFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomViewFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.mapstruct.FieldConfigMapper;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.service.FieldConfigService;
import com.calnelor.xplatframework.model.Response;

import io.swagger.annotations.ApiParam;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class FieldConfigController implements FieldConfigApi {

    /**
     * Field-injected with no constructor, so the class only works once Spring (or a test using
     * reflection) has filled this in.
     */
    @Autowired
    FieldConfigService fieldConfigService;
    /**
     * Converts repository entities into client result lists; only getFieldConfigCommon and
     * getCommonCode use it.
     */
    @Autowired
    FieldConfigMapper fieldConfigMapper;
    @Override
    public MsFieldConfigGroupResponse getFieldConfigGroup(
            @ApiParam(value = "request", required = true) @RequestBody MsFieldConfigGroupQueryRequest request) {
        // The service builds the whole response, code and message included; the controller adds
        // nothing.
        return fieldConfigService.queryFieldConfigGroup(request);
    }

    @Override
    public MsGeneralResponse addFieldConfigGroup(
            @ApiParam(value = "request", required = true) @RequestBody MsFieldConfigGroupRequest request) {
        return fieldConfigService.addFieldConfigGroup(request);
    }

    @Override
    public MsGeneralResponse updateFieldConfigGroup(
            @ApiParam(value = "request", required = true) @RequestBody MsFieldConfigGroupRequest request) {
        return fieldConfigService.updateFieldConfigGroup(request);
    }

    @Override
    public MsFieldConfigCommonResponse getFieldConfigCommon(
            @ApiParam(value = "request", required = true) @RequestBody MsFieldConfigCommonQueryRequest request) {
        // Unlike the forwarding methods, this one sets the response code and message itself.
        MsFieldConfigCommonResponse response = new MsFieldConfigCommonResponse();
        // The request reaches the service without any check, and whatever list comes back,
        // including an empty one, is mapped and reported with Response.OK. This path never sets a
        // failure code, so an exception from the service or mapper goes to the caller as is.
        List<FieldConfigCommonEntity> fieldConfigCommon =
                fieldConfigService.getFieldConfigCommon(request);
        return response.code(Response.OK).message("成功")
                .result(fieldConfigMapper.converConfigCommon(fieldConfigCommon));
    }

    @Override
    public MsCommonCodeResponse getCommonCode(
            @ApiParam(value = "request", required = true) @RequestBody MsCommonCodeQueryRequest request) {
        MsCommonCodeResponse response = new MsCommonCodeResponse();
        // StringUtils.isEmpty is true for null and "", so both return Response.Fail with the
        // message that the group code must not be empty and no result. A blank value such as " "
        // is not empty and passes on.
        if (StringUtils.isEmpty(request.getGroupCode())) {
            return response.code(Response.Fail).message("分组code不能为空");
        }
        // Checked after the group code, so a request missing both reports only the group-code
        // error.
        if (request.getUserInfo() == null) {
            return response.code(Response.Fail).message("userInfo不能为空");
        }
        // Reached only once the group code is non-empty and user info is present.
        List<CommCodeEntity> commonCode = fieldConfigService.getCommonCode(request);
        return response.code(Response.OK).message("成功")
                .result(fieldConfigMapper.converCommonCode(commonCode));
    }

    @Override
    public MsFieldConfigGroupResponse getFieldsByTenantId(
            @ApiParam(value = "request", required = true) @RequestBody MsUserInfo request) {
        return fieldConfigService.getFieldsByTenantId(request);
    }

    @Override
    public MsExportTemplatesResponse getExportTemplates(
            @ApiParam(value = "request", required = true) @RequestBody MsGetExportTemplateRequest request) {
        return fieldConfigService.getExportTemplates(request);
    }

    /**
     * pageId comes from the path, with documented values 0 default, 1 invoice pool page and 2
     * certification page. It is not range-checked here and goes to the service together with the
     * body.
     */
    @Override
    public MsGeneralResponse saveExportTemplate(
            @ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId")  Integer pageId,
            @ApiParam(value = "request", required = true) @RequestBody MsSaveExportTemplateRequest request) {
        return fieldConfigService.saveExportTemplate(pageId,request);
    }

    /**
     * The template to remove is named by pageId and seriesNo in the path; the body carries only
     * the user info.
     */
    @Override
    public MsGeneralResponse removeExportTemplate(
            @ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId")  Integer pageId,
            @ApiParam(value = "套系编号", required = true) @PathVariable("seriesNo")  Long seriesNo,
            @ApiParam(value = "request", required = true) @RequestBody MsUserInfo request) {
        return fieldConfigService.removeExportTemplate(pageId,seriesNo,request);
    }

    /**
     * The documented pageId values for these reads are 1 and 2 only, while the save endpoints also
     * list 0 as default; neither range is enforced in this class.
     */
    @Override
    public MsCustomFilterResponse getCustomFilterFields(
            @ApiParam(value = "pageId(1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId")  Integer pageId,
            @ApiParam(value = "request", required = true) @RequestBody MsUserInfo request) {
        return fieldConfigService.getCustomFilterFields(pageId, request);
    }

    @Override
    public MsCustomViewResponse getCustomViewFields(
            @ApiParam(value = "pageId(1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId")  Integer pageId,
            @ApiParam(value = "request", required = true) @RequestBody MsUserInfo request) {
        return fieldConfigService.getCustomViewFields(pageId, request);
    }

    /**
     * tenantId from the path and the user info from the body are passed separately; the controller
     * does not compare them.
     */
    @Override
    public MsConfigGroupAndCommonCodeResponse getConfigGroupAndCommonCode(
            @ApiParam(value = "租户id", required = true)@PathVariable("tenantId")  Long tenantId,
            @ApiParam(value = "request", required = true) @RequestBody MsUserInfo request) {
        return fieldConfigService.getConfigGroupAndCommonCode(tenantId, request);
    }

    @Override
    public MsGeneralResponse saveCustomFilterFields(
            @ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId")  Integer pageId,
            @ApiParam(value = "request", required = true) @RequestBody MsSaveCustomFilterFieldRequest request) {
        return fieldConfigService.saveCustomFilterFields(pageId, request);
    }

    @Override
    public MsGeneralResponse saveCustomViewFields(
            @ApiParam(value = "pageId(0-默认,1-发票池页面,2-认证页面)", required = true) @PathVariable("pageId") Integer pageId,
            @ApiParam(value = "request", required = true) @RequestBody MsSaveCustomViewFieldRequest request) {
        return fieldConfigService.saveCustomViewFields(pageId, request);
    }

    /**
     * The cache key is taken from the path as is; what gets cleared is decided by the service.
     */
    @Override
    public MsGeneralResponse clearCacheConfigGroup(
        @ApiParam(value = "缓存key", required = true) @PathVariable("cacheKey")  String cacheKey) {
        return fieldConfigService.clearCacheConfigGroup(cacheKey);
    }
}
