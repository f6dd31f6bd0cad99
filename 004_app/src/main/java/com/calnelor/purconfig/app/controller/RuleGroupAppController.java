/*
 * Exposes rule group create, delete, read, search and update endpoints. Each one stamps the
 * incoming request with values from the caller's session, then hands it to RuleGroupAppService and
 * returns that service's response as is. Writes copy the session's group id, system user id and
 * user name onto the model, or onto each model of a batch, as strings. Whatever the client sent in
 * those fields is overwritten. Reads and searches set only the group id. updateBatchRuleGroup is
 * the one method that inspects content: for extension-field recognition rules, it rejects the
 * whole batch before the service is called when a select-type field has no values.
 */
package com.calnelor.purconfig.app.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.app.api.RuleGroupApi;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.BatchRuleGroupModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetRuleGroupByDistinctNameRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupResponse;
import com.calnelor.purconfig.app.model.PcfRuleGroupModel;
import com.calnelor.purconfig.app.model.SearchRuleGroupRequest;
import com.calnelor.purconfig.app.service.RuleGroupAppService;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatsecurity.base.BaseAppController;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@ApiV1PurConfig
public class RuleGroupAppController extends BaseAppController implements RuleGroupApi {

    /**
     * Every endpoint ends in exactly one call to this service, apart from the early failure return
     * in updateBatchRuleGroup.
     */
    @Autowired
    private RuleGroupAppService service;

    /**
     * Each element of request.getData() is stamped in place from one session lookup. The same
     * batch object, holding those same models, then goes to the service.
     */
    @Override
    public GeneralResponse createBatchRuleGroup(@ApiParam(value = "request", required = true)
                                                @RequestBody BatchRuleGroupModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        for (PcfRuleGroupModel model : request.getData()) {
            model.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
            model.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
            model.setCreateUserName(userSessionInfo.getSysUserName());
        }
        return service.createBatchRuleGroup(request);
    }

    /**
     * A single create sets the same three session fields as the batch version, on the request
     * itself.
     */
    @Override
    public GeneralResponse createRuleGroup(@ApiParam(value = "request", required = true) @RequestBody PcfRuleGroupModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.createRuleGroup(request);
    }

    /**
     * Delete batches get the same creator fields as creates, so the service receives the caller's
     * identity on every model to be removed.
     */
    @Override
    public GeneralResponse deleteBatchRuleGroup(@ApiParam(value = "request", required = true)
                                                @RequestBody BatchRuleGroupModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        for (PcfRuleGroupModel model : request.getData()) {
            model.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
            model.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
            model.setCreateUserName(userSessionInfo.getSysUserName());
        }
        return service.deleteBatchRuleGroup(request);
    }

    @Override
    public GeneralResponse deleteRuleGroup(@ApiParam(value = "request", required = true) @RequestBody PcfRuleGroupModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.deleteRuleGroup(request);
    }

    /**
     * Queries carry only the session group id, which replaces any group id in the request body.
     * The group id the service receives therefore comes from the session rather than the client.
     */
    @Override
    public GetRuleGroupResponse getRuleGroup(@ApiParam(value = "request", required = true) @RequestBody GetRuleGroupRequest request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.getRuleGroup(request);
    }

    @Override
    public GetRuleGroupResponse getRuleGroupByDistinctName(@ApiParam(value = "request", required = true)
                                                           @RequestBody GetRuleGroupByDistinctNameRequest request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.getRuleGroupByDistinctName(request);
    }

    @Override
    public GetRuleGroupResponse searchRuleGroupByName(@ApiParam(value = "request", required = true) @RequestBody SearchRuleGroupRequest request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.searchRuleGroupByName(request);
    }

    /**
     * Unlike the other batch writes, only the group id is stamped here; creator id and name are
     * left as the client sent them.
     */
    @Override
    public GeneralResponse updateBatchRuleGroup(@ApiParam(value = "request", required = true)
                                                @RequestBody BatchRuleGroupModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        // 规则设置，开启识别后，可以选择单选或复选。单选/复选后必须得有字段值能选。
        for (PcfRuleGroupModel model : request.getData()) {
            model.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
            // Only models whose trigger point is RECOG_EXT_FIELD_CONFIG are checked. Their
            // ruleContent must then be a JSON string holding conditions.data, an array of objects
            // that each have a name and a value.
            if("RECOG_EXT_FIELD_CONFIG".equals(model.getTriggerPoint())){
                JSONObject ruleContent = JSONObject.parseObject((String) model.getRuleContent());
                JSONArray data = ruleContent.getJSONObject("conditions").getJSONArray("data");
                //先判断是否开启了识别
                JSONObject jsonIsEnable = (JSONObject) data.stream().filter(x ->((JSONObject) x).get("name").equals("enableExt")).findFirst().orElse(null);
                // The ext checks run only when an enableExt entry exists and its value reads as
                // true. With no such entry, or a false value, the model passes unchecked.
                if(null != jsonIsEnable && jsonIsEnable.getBooleanValue("value")){
                    // The loop covers ext1 to ext3 (i = 1, 2, 3). For i = 2 it looks up the
                    // entries named ext2Type and ext2Value. A type value of select, or any text
                    // containing select, makes the matching value entry mandatory.
                    for(int i = 1; i < 4; i++){
                        String extType = "ext"+i+"Type";
                        String extValue = "ext"+i+"Value";
                        JSONObject jsonExtType = (JSONObject) data.stream().filter(x ->((JSONObject) x).get("name").equals(extType)).findFirst().orElse(null);
                        if(jsonExtType != null && jsonExtType.get("value").toString().contains("select")){
                            //单选/复选框 判断字段值是否都存在
                            JSONObject jsonExtValue = (JSONObject) data.stream().filter(x ->((JSONObject) x).get("name").equals(extValue)).findFirst().orElse(null);
                            // A missing ext value entry, or a value that CommonUtils.isEmpty
                            // treats as empty, fails the request. Example: enableExt is true,
                            // ext1Type is select and there is no ext1Value entry, so the failure
                            // below is returned.
                            if(jsonExtValue == null || CommonUtils.isEmpty((String) jsonExtValue.get("value"))){
                                // Returning here ends the whole batch at the first offending
                                // model. The service is never called, so no model in the batch is
                                // updated through it. The message asks for the single/multi select
                                // values to be set first.
                                GeneralResponse response = new GeneralResponse();
                                response.setCode(Response.Fail);
                                response.setMessage("单选/复选类型请先设置值");
                                return response;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every model either passed the check or was not subject to it.
        return service.updateBatchRuleGroup(request);
    }

    /**
     * A single update stamps the creator id and name as well as the group id, unlike
     * updateBatchRuleGroup.
     */
    @Override
    public GeneralResponse updateRuleGroup(@ApiParam(value = "request", required = true) @RequestBody PcfRuleGroupModel request) {
        final UserSessionInfo userSessionInfo = getUserInfo();
        request.setCreateUserId(String.valueOf(userSessionInfo.getSysUserId()));
        request.setCreateUserName(userSessionInfo.getSysUserName());
        request.setGroupId(String.valueOf(userSessionInfo.getGroupId()));
        return service.updateRuleGroup(request);
    }
}
