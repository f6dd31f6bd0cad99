/*
 * Serves the config group REST operations: create, update, list, get, delete, status change,
 * company lookup, turn-out config and lookup by parameters, plus two field helpers and a JSON
 * schema file reader. Most handlers follow one sequence: log the request, reject it through
 * checkUserInfo unless the caller's group, user and org ids are present, delegate to one injected
 * service, then log and return that service's response. Creating goes to ConfigGroupSaveService,
 * updating goes to ConfigGroupUpdateService, and the other delegating handlers use
 * ConfigGroupService. The field-enum, field-modify and schema handlers skip the user check.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.ConfigApi;
import com.calnelor.purconfig.client.api.ConfigGroupApi;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldModifyResponse;
import com.calnelor.purconfig.client.model.MsDeleteConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetConfigGroupByParamsRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeRequest;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeResponse;
import com.calnelor.purconfig.client.model.MsGetTurnOutConfigResponse;
import com.calnelor.purconfig.client.model.MsListConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsListConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsUpdateConfigGroupStatusRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.service.ConfigGroupSaveService;
import com.calnelor.purconfig.service.ConfigGroupService;
import com.calnelor.purconfig.service.ConfigGroupUpdateService;
import com.calnelor.xplatframework.exception.ResultCode;

import io.swagger.annotations.ApiParam;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@MSApiV1Purconfig
public class ConfigGroupController implements ConfigGroupApi {

    private static final Logger log = LoggerFactory.getLogger(ConfigGroupController.class);

    @Autowired
    private ConfigGroupSaveService configGroupSaveService;

    @Autowired
    private ConfigGroupUpdateService configGroupUpdateService;

    @Autowired
    private ConfigGroupService configGroupService;

    @Override
    public MsGeneralResponse craeteConfigGroup(@ApiParam(value = "request", required = true) @RequestBody MsConfigGroupRequest request) {

        // The user check below runs before the save service, so a request without complete user
        // info fails with PERMISSION_NO_ACCESS and never reaches the create logic.
        log.info("createConfigGroup request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        //创建配置组
        MsGeneralResponse response = configGroupSaveService.createConfigGroup(request);
        log.info("createConfigGroup response:{}",response);
        return response;
    }

    @Override
    public MsGeneralResponse updateConfigGroup(@ApiParam(value = "request", required = true) @RequestBody MsConfigGroupRequest request) {

        log.info("updateConfigGroup request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        // Updates go to a separate service from creates, even though both take the same
        // MsConfigGroupRequest.
        MsGeneralResponse response = configGroupUpdateService.updateConfigGroup(request);
        log.info("updateConfigGroup response:{}",response);
        return response;
    }

    @Override
    public MsListConfigGroupResponse listConfigGroup(@ApiParam(value = "request", required = true) @RequestBody MsListConfigGroupRequest request) {
        log.info("listConfigGroup request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        //查询配置组
        MsListConfigGroupResponse response =configGroupService.listConfigGroup(request);
        log.info("listConfigGroup response:{}",response);
        return response;
    }

    @Override
    public MsGetConfigGroupResponse getConfigGroup(@ApiParam(value = "request", required = true) @RequestBody MsGetConfigGroupRequest request) {
        log.info("getConfigGroup request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        MsGetConfigGroupResponse response = configGroupService.getConfigGroup(request);
        log.info("getConfigGroup response:{}",response);
        return response;
    }

    @Override
    public MsGeneralResponse deleteConfigGroup(@ApiParam(value = "request", required = true) @RequestBody MsDeleteConfigGroupRequest request) {

        log.info("deleteConfigGroup request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        MsGeneralResponse response = configGroupService.deleteConfigGroup(request);
        log.info("deleteConfigGroup response:{}",response);
        return response;
    }

    @Override
    public MsGeneralResponse updateConfigGroupStatus(@ApiParam(value = "request", required = true) @RequestBody MsUpdateConfigGroupStatusRequest request) {

        log.info("updateConfigGroupStatus request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        MsGeneralResponse response = configGroupService.updateConfigGroupStatus(request);
        log.info("updateConfigGroupStatus response:{}",response);
        return response;
    }

    @Override
    public MsGetOrgInfoTreeResponse getOrgInfoTree(@ApiParam(value = "request", required = true) @RequestBody MsGetOrgInfoTreeRequest request) {

        log.info("getOrgInfoTree request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        // Returns a fixed response with code 0 and the message "接口废弃" (interface deprecated) and
        // calls no service; the user check above still applies, so a caller without complete user
        // info gets an error instead.
        MsGetOrgInfoTreeResponse response = new MsGetOrgInfoTreeResponse();
        log.info("getOrgInfoTree response:{}",response);
        response.setCode(0);
        response.setMessage("接口废弃");
        return response;
    }

    @Override
    public Response<List<Long>> getConfigCompany(@RequestBody MsGetOrgInfoTreeRequest request) {

        log.info("getConfigCompany request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        // getUserInfo().getGroupId() cannot throw here because checkUserInfo has already rejected
        // a null user info or group id; the company ids are looked up for the requested config
        // group within the caller's group.
        List<Long> companyIds = configGroupService.getConfigCompany(request.getConfigGroupCode(),request.getUserInfo().getGroupId());
        // The id list is wrapped in the generic Response type rather than in a dedicated response
        // class.
        Response<List<Long>> response = new Response<>(companyIds);
        log.info("getConfigCompany response:{}",response);
        return response;
    }

    @Override
    public MsGetTurnOutConfigResponse getTurnOutConfig(@ApiParam(value = "request", required = true) @RequestBody MsGetConfigGroupRequest request) {

        log.info("开始执行getTurnOutConfig方法，request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        MsGetTurnOutConfigResponse response = configGroupService.getTurnOutConfig(request);
        log.info("结束执行getTurnOutConfig方法，response:{}",response);
        return response;
    }

    @Override
    public MsGetConfigGroupResponse getConfigGroupByParams(@ApiParam(value = "request", required = true) @RequestBody MsGetConfigGroupByParamsRequest request) {

        log.info("getConfigGroupByParams request:{}",request);
        //校验用户信息
        checkUserInfo(request.getUserInfo());
        MsGetConfigGroupResponse response = configGroupService.getConfigGroupByParams(request);
        log.info("getConfigGroupByParams response:{}",response);
        return response;
    }

    @Override
    public MsConfigItemFieldEnumResponse getConfigItemFieldEnum(@RequestParam("fieldName") String fieldName, @RequestParam("groupId") Long groupId) {

        // The group id arrives as a query parameter rather than inside a user info body, and no
        // user check is made before delegating.
        return configGroupService.getConfigItemFieldEnum(fieldName,groupId);
    }

    @Override
    public MsConfigItemFieldModifyResponse getConfigItemFieldModify(@RequestParam("fieldName") String fieldName,@RequestParam("groupId") Long groupId,@RequestParam(value = "fieldValue", required = false) String fieldValue) {
        // fieldValue is optional and reaches the service as null when absent; the service takes it
        // between the field name and the group id, which is not the order of the query parameters.
        return configGroupService.getConfigItemFieldModify(fieldName,fieldValue,groupId);
    }

    /**
     * Rejects with PERMISSION_NO_ACCESS when the user info is missing, or when it lacks a group
     * id, a sys user id or non-empty org ids. The || chain stops at the first true test, so a null
     * userInfo is caught before any getter runs.
     */
    private void checkUserInfo(MsUserInfo userInfo){
        AssertTools.isFalse(null ==userInfo
                || null ==userInfo.getGroupId()
                || null ==userInfo.getSysUserId()
                ||CommonUtils.isEmpty(userInfo.getOrgIds()), ResultCode.PERMISSION_NO_ACCESS);
    }

    @GetMapping(value = "/jsonSchema")
    public Object getJsonSchemaConfig(@RequestParam String path) throws Exception {
        // Only paths ending in ".json" are read; any other path is rejected with
        // PERMISSION_NO_ACCESS before the resource lookup.
        AssertTools.isFalse(!path.endsWith(".json"), ResultCode.PERMISSION_NO_ACCESS);
        // Class.getResourceAsStream resolves a path without a leading slash relative to this
        // class's package, and a path starting with "/" from the classpath root; for example,
        // "/schema/a.json" maps to schema/a.json on the classpath.
        InputStream is = this.getClass().getResourceAsStream(path);
        // try-with-resources closes the reader, and with it the resource stream, even when reading
        // throws.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the lines are joined
                // directly; a file with "{" and "}" on two lines comes back as "{}".
                buffer.append(line);
            }
            return buffer.toString();
        }
    }
}
