/*
 * Turns app-layer rule-group requests into the client models of a remote rule-group service, then
 * maps the replies back into app-layer responses. Each public method copies fields from the
 * incoming model into an Ms-prefixed model and calls RuleGroupClient. It then copies the reply's
 * code, message and result into a GeneralResponse or GetRuleGroupResponse. The create and update
 * paths call checkRuleGroupConflict before writing, and return its reply as is when it is not
 * success. Creating works in two steps: createRuleGroup returns the new id, and that id is used to
 * attach the rule content through attachRuleToRuleGroup.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.client.RuleGroupClient;
import com.calnelor.purconfig.app.model.BatchRuleGroupModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetRuleGroupByDistinctNameRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupResponse;
import com.calnelor.purconfig.app.model.PcfRuleGroupModel;
import com.calnelor.purconfig.app.model.SearchRuleGroupRequest;
import com.calnelor.purconfig.app.utils.ContextUtils;
import com.calnelor.purconfig.client.model.MsBatchSenseWordModel;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetRuleGroupRequest;
import com.calnelor.purconfig.client.model.MsGetRuleGroupResponse;
import com.calnelor.purconfig.client.model.MsPcfRuleGroupModel;
import com.calnelor.purconfig.client.model.MsPcfRuleModel;
import com.calnelor.purconfig.client.model.MsSearchRuleGroupRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean holding no per-request state; the two injected collaborators are its only
 * fields, so concurrent calls share nothing but them.
 */
@Service
public class RuleGroupAppServiceImpl implements RuleGroupAppService{
    private static final Logger logger = LoggerFactory.getLogger(RuleGroupAppServiceImpl.class);

    /**
     * Remote client behind every read, write and conflict check in this class; every method here
     * calls it at least once.
     */
    @Autowired
    private RuleGroupClient ruleGroupClient;

    /**
     * Supplies the current user's id, and in the batch update also the user name. Creator and
     * updater ids are taken from here rather than from the request body.
     */
    @Autowired
    private ContextUtils purconfigContextUtils;

    /**
     * Conflict check, then create, then attach the rule content to the new group; each step runs
     * only if the previous one returned the success code.
     */
    @Override
    public GeneralResponse createRuleGroup(PcfRuleGroupModel request) {
        GeneralResponse generalResponse = new GeneralResponse();
        MsPcfRuleGroupModel msModel = new MsPcfRuleGroupModel();

        logger.info("createRuleGroup: input param: " + request.toString());

        msModel.setRuleGroupCode(request.getRuleGroupCode());
        msModel.setRuleGroupName(request.getRuleGroupName());
        msModel.setRuleGroupComment(request.getRuleGroupComment());
        msModel.setTriggerPoint(request.getTriggerPoint());
        msModel.setGroupId(request.getGroupId());
        msModel.setRuleGroupStatus(request.getRuleGroupStatus());
        msModel.setRuleGroupPriority(request.getRuleGroupPriority());
        msModel.setRuleGroupType(request.getRuleGroupType());
        // The creator id comes from the request context, while the creator name is taken from the
        // request as sent.
        msModel.setCreateUserId(purconfigContextUtils.getUserId());
        msModel.setCreateUserName(request.getCreateUserName());
        msModel.setRuleContent(request.getRuleContent());

        // Runs before any write, so a conflicting group leaves nothing created; the conflict
        // reply's code, message and result are passed straight back.
        MsGeneralResponse msGeneralResponse = ruleGroupClient.checkRuleGroupConflict(msModel);

        if(!msGeneralResponse.getCode().equals(ResultCode.SUCCESS.getCode())) {
            generalResponse.setCode(msGeneralResponse.getCode());
            generalResponse.setMessage(msGeneralResponse.getMessage());
            generalResponse.setResult(msGeneralResponse.getResult());
            return generalResponse;
        }

        Response<Long> msResponse = ruleGroupClient.createRuleGroup(msModel);
        logger.info("createRuleGroup: return value: " + msResponse.toString());
        // Both a success code and a non-null id are needed to go on. A success reply with a null
        // result falls to the else branch, which returns that success code with a null result and
        // attaches no rule.
        if (ResultCode.SUCCESS.getCode().equals(msResponse.getCode()) && null != msResponse.getResult()){
            Long createdId = msResponse.getResult();
            MsPcfRuleModel msPcfRuleModel = new MsPcfRuleModel();
            // The new group's Long id is passed on as a string to link the rule to the group just
            // created.
            msPcfRuleModel.setRuleGroupId(createdId.toString());
            msPcfRuleModel.setTriggerPoint(request.getTriggerPoint());
            // The default config is copied only when the request has one, so a null leaves the
            // rule model's own value untouched.
            if ( request.getDefaultConfig() != null){
                msPcfRuleModel.setDefaultConfig(request.getDefaultConfig());
            }
            msPcfRuleModel.setRuleContent(request.getRuleContent());
            msPcfRuleModel.setGroupId(request.getGroupId());
            Response<Void> attachRuleToRuleGroupResponse = ruleGroupClient.attachRuleToRuleGroup(msPcfRuleModel);
            logger.info("createBatchRuleGroup: attachRuleToRuleGroup return value: " + attachRuleToRuleGroupResponse.toString());
            // If attaching fails, the reply carries the attach call's code and message and no
            // result, although the group itself was already created by the call above.
            if (!ResultCode.SUCCESS.getCode().equals(attachRuleToRuleGroupResponse.getCode())) {
                generalResponse.setCode(attachRuleToRuleGroupResponse.getCode());
                generalResponse.setMessage(attachRuleToRuleGroupResponse.getMessage());
                return generalResponse;
            }
            // On full success the result is the new group's id from the create call, not anything
            // from the attach call.
            generalResponse.setCode(msResponse.getCode());
            generalResponse.setMessage(msResponse.getMessage());
            generalResponse.setResult(msResponse.getResult());
            return generalResponse;
        } else {
            generalResponse.setCode(msResponse.getCode());
            generalResponse.setMessage(msResponse.getMessage());
            generalResponse.setResult(msResponse.getResult());
            return generalResponse;
        }
    }

    /**
     * Only the id is copied into the client model, so the remote delete is keyed on the id alone;
     * the reply is passed through unchanged.
     */
    @Override
    public GeneralResponse deleteRuleGroup(PcfRuleGroupModel request) {
        GeneralResponse generalResponse = new GeneralResponse();
        MsPcfRuleGroupModel model = new MsPcfRuleGroupModel();

        logger.info("deleteRuleGroup: input param: " + request.toString());
        model.setId(request.getId());

        MsGeneralResponse msGeneralResponse = ruleGroupClient.deleteRuleGroup(model);
        logger.info("deleteRuleGroup: return value: " + msGeneralResponse.toString());

        generalResponse.setCode(msGeneralResponse.getCode());
        generalResponse.setMessage(msGeneralResponse.getMessage());
        generalResponse.setResult(msGeneralResponse.getResult());

        return generalResponse;
    }

    /**
     * Forwards the filter fields to the remote query and converts each returned group to the app
     * model, turning numeric-looking fields into strings.
     */
    @Override
    public GetRuleGroupResponse getRuleGroup(GetRuleGroupRequest request) {
        GetRuleGroupResponse getGeneralResponse = new GetRuleGroupResponse();
        MsGetRuleGroupRequest msRequest = new MsGetRuleGroupRequest();

        logger.info("getRuleGroup: input param: " + request.toString());

        msRequest.setTriggerPoint(request.getTriggerPoint());
        msRequest.setGroupId(request.getGroupId());
        msRequest.setDefaultConfig(request.getDefaultConfig());
        msRequest.setId(request.getId());
        msRequest.setRuleGroupCode(request.getRuleGroupCode());
        msRequest.setRuleGroupStatus(request.getRuleGroupStatus());
        msRequest.setRuleGroupName(request.getRuleGroupName());

        MsGetRuleGroupResponse msResponse = ruleGroupClient.getRuleGroup(msRequest);
        logger.info("getRuleGroup: return value: " + msResponse.toString());

        getGeneralResponse.setCode(msResponse.getCode());
        getGeneralResponse.setMessage(msResponse.getMessage());

        // The loop needs a non-null result list; an empty list gives an empty model list while
        // code and message are still copied.
        List<MsPcfRuleGroupModel> msModels = msResponse.getResult();
        List<PcfRuleGroupModel> models = new ArrayList<>();
        for (MsPcfRuleGroupModel msModel : msModels) {
            PcfRuleGroupModel model = new PcfRuleGroupModel();
            // Calling toString here requires id, groupId, status, type and priority to be non-null
            // on every returned model.
            model.setId(msModel.getId().toString());
            model.setGroupId(msModel.getGroupId().toString());
            model.setRuleGroupCode(msModel.getRuleGroupCode());
            model.setRuleGroupName(msModel.getRuleGroupName());
            model.setRuleGroupComment(msModel.getRuleGroupComment());
            model.setRuleGroupStatus( msModel.getRuleGroupStatus().toString());
            model.setRuleGroupType(msModel.getRuleGroupType().toString());
            model.setRuleGroupPriority(msModel.getRuleGroupPriority().toString());
            model.setTriggerPoint(msModel.getTriggerPoint());
            model.setRuleContent(msModel.getRuleContent());
            model.setCreateTime(msModel.getCreateTime());
            model.setCreateUserName(msModel.getCreateUserName());
            // Objects.toString with a null default keeps a missing creator id as null instead of
            // turning it into the text "null".
            model.setCreateUserId(Objects.toString(msModel.getCreateUserId(), null));
            models.add(model);
        }

        getGeneralResponse.setResult(models);

        return getGeneralResponse;
    }

    /**
     * Looks up groups by groupId and rule group code only, through getRuleGroupByGroupId instead
     * of the general query.
     */
    @Override
    public GetRuleGroupResponse getRuleGroupByDistinctName(GetRuleGroupByDistinctNameRequest request) {
        GetRuleGroupResponse getGeneralResponse = new GetRuleGroupResponse();
        MsGetRuleGroupRequest msRequest = new MsGetRuleGroupRequest();

        logger.info("getRuleGroupByDistinctName: input param: " + request.toString());

        msRequest.setGroupId(request.getGroupId());
        msRequest.setRuleGroupCode(request.getRuleGroupCode());

        MsGetRuleGroupResponse msResponse = ruleGroupClient.getRuleGroupByGroupId(msRequest);
        logger.info("getRuleGroup: return value: " + msResponse.toString());

        getGeneralResponse.setCode(msResponse.getCode());
        getGeneralResponse.setMessage(msResponse.getMessage());

        List<MsPcfRuleGroupModel> msModels = msResponse.getResult();
        List<PcfRuleGroupModel> models = new ArrayList<>();
        for (MsPcfRuleGroupModel msModel : msModels) {
            PcfRuleGroupModel model = new PcfRuleGroupModel();
            // Unlike getRuleGroup, values are copied without toString, and this mapping carries
            // the updater fields and create time but not trigger point, rule content or creator
            // id.
            model.setId(msModel.getId());
            model.setGroupId(msModel.getGroupId());
            model.setRuleGroupCode(msModel.getRuleGroupCode());
            model.setRuleGroupName(msModel.getRuleGroupName());
            model.setRuleGroupComment(msModel.getRuleGroupComment());
            model.setRuleGroupStatus(msModel.getRuleGroupStatus());
            model.setRuleGroupType(msModel.getRuleGroupType());
            model.setRuleGroupPriority(msModel.getRuleGroupPriority());
            model.setCreateTime(msModel.getCreateTime());
            model.setCreateUserName(msModel.getCreateUserName());
            model.setUpdateUserId(msModel.getUpdateUserId());
            model.setUpdateUserName(msModel.getUpdateUserName());
            model.setUpdateTime(msModel.getUpdateTime());
            models.add(model);
        }

        getGeneralResponse.setResult(models);

        return getGeneralResponse;
    }

    /**
     * Builds the update model, runs the same conflict check as creation, and sends the update only
     * if that check returns success.
     */
    @Override
    public GeneralResponse updateRuleGroup(PcfRuleGroupModel request) {
        GeneralResponse generalResponse = new GeneralResponse();
        logger.info("updateRuleGroup: input param: " + request.toString());

        MsPcfRuleGroupModel msPcfRuleGroupModel = new MsPcfRuleGroupModel();
        msPcfRuleGroupModel.setId(request.getId());
        msPcfRuleGroupModel.setRuleGroupName(request.getRuleGroupName());
        // The updater name is read from the request's create-user-name field, while the updater id
        // comes from the request context.
        msPcfRuleGroupModel.setUpdateUserName(request.getCreateUserName());
        msPcfRuleGroupModel.setRuleGroupComment(request.getRuleGroupComment());
        msPcfRuleGroupModel.setRuleGroupType(request.getRuleGroupType());
        msPcfRuleGroupModel.setRuleGroupStatus(request.getRuleGroupStatus());
        msPcfRuleGroupModel.setRuleGroupPriority(request.getRuleGroupPriority());
        msPcfRuleGroupModel.setTriggerPoint(request.getTriggerPoint());
        msPcfRuleGroupModel.setRuleContent(request.getRuleContent());
        msPcfRuleGroupModel.setUpdateUserId(purconfigContextUtils.getUserId());
        msPcfRuleGroupModel.setRuleGroupStatus(request.getRuleGroupStatus());
        msPcfRuleGroupModel.setGroupId(request.getGroupId());

        // The same client model is reused for the update call below, so the check sees exactly the
        // values that will be written.
        MsGeneralResponse msGeneralResponse = ruleGroupClient.checkRuleGroupConflict(msPcfRuleGroupModel);

        if(!msGeneralResponse.getCode().equals(ResultCode.SUCCESS.getCode())) {
            generalResponse.setCode(msGeneralResponse.getCode());
            generalResponse.setMessage(msGeneralResponse.getMessage());
            generalResponse.setResult(msGeneralResponse.getResult());
            return generalResponse;
        }

        msGeneralResponse = ruleGroupClient.updateRuleGroup(msPcfRuleGroupModel);
        logger.info("updateRuleGroup: return value: " + msGeneralResponse.toString());

        generalResponse.setCode(msGeneralResponse.getCode());
        generalResponse.setMessage(msGeneralResponse.getMessage());
        generalResponse.setResult(msGeneralResponse.getResult());

        return generalResponse;
    }

    /**
     * Updates each entry in its own remote call and collects the ids of the calls that did not
     * return success, instead of stopping at the first failure.
     */
    @Override
    public GeneralResponse updateBatchRuleGroup(BatchRuleGroupModel request) {
        List<Long> failureIds = new ArrayList<>();
        GeneralResponse generalResponse = new GeneralResponse();

        logger.info("updateBatchRuleGroup: input param: " + request.toString());

        List<MsPcfRuleGroupModel> msPcfRuleGroupModelList = new ArrayList<>();
        // All entries are converted before any call is made; updater id and name come from the
        // context, so every entry in the batch carries the same user.
        for(PcfRuleGroupModel model : request.getData()) {
            MsPcfRuleGroupModel msPcfRuleGroupModel = new MsPcfRuleGroupModel();
            msPcfRuleGroupModel.setId(model.getId());
            msPcfRuleGroupModel.setGroupId(model.getGroupId());
            msPcfRuleGroupModel.setRuleGroupCode(model.getRuleGroupCode());
            msPcfRuleGroupModel.setRuleGroupName(model.getRuleGroupName());
            msPcfRuleGroupModel.setRuleGroupComment(model.getRuleGroupComment());
            msPcfRuleGroupModel.setRuleGroupStatus(model.getRuleGroupStatus());
            msPcfRuleGroupModel.setRuleGroupType(model.getRuleGroupType());
            msPcfRuleGroupModel.setRuleGroupPriority(model.getRuleGroupPriority());
            msPcfRuleGroupModel.setTriggerPoint(model.getTriggerPoint());
            msPcfRuleGroupModel.setRuleContent(model.getRuleContent());
            msPcfRuleGroupModel.setUpdateUserId(purconfigContextUtils.getUserId());
            msPcfRuleGroupModel.setUpdateUserName(purconfigContextUtils.getUserName());
            msPcfRuleGroupModelList.add(msPcfRuleGroupModel);
        }

        // No conflict check runs on this path; each update result is judged only by its code.
        for(MsPcfRuleGroupModel msModel : msPcfRuleGroupModelList) {
            logger.info("updateBatchRuleGroup: [updateRuleGroup]  input param: " + msModel.toString());
            MsGeneralResponse msGeneralResponse = ruleGroupClient.updateRuleGroup(msModel);
            logger.info("updateBatchRuleGroup: [updateRuleGroup]  return value: " + msGeneralResponse.toString());

            if(!msGeneralResponse.getCode().equals(ResultCode.SUCCESS.getCode())) {
                // The id must parse as a long, or this throws NumberFormatException partway
                // through the batch, after earlier updates were already sent.
                failureIds.add(Long.parseLong(msModel.getId()));
            }
        }

        // With ids 5, 7 and 9 where only 7 fails, the result is the list's text "[7]" with the
        // failure code and a fixed message; with no failures, the success code and message are
        // returned with no result.
        if (failureIds.size() > 0) {
            generalResponse.setCode(com.calnelor.xplatframework.model.Response.Fail);
            generalResponse.setMessage("部分数据未更新成功");
            generalResponse.setResult(failureIds.toString());
        } else {
            generalResponse.setCode(ResultCode.SUCCESS.getCode());
            generalResponse.setMessage(ResultCode.SUCCESS.getMessage());
        }

        return generalResponse;
    }

    /**
     * Sends one delete per entry, keyed by id alone, and logs each reply.
     */
    @Override
    public GeneralResponse deleteBatchRuleGroup(BatchRuleGroupModel request) {
        GeneralResponse generalResponse = new GeneralResponse();
        MsBatchSenseWordModel msBatchSenseWordModel = new MsBatchSenseWordModel();

        logger.info("deleteBatchRuleGroup: input param: " + request.toString());

        for (PcfRuleGroupModel msModel : request.getData()) {
            MsPcfRuleGroupModel msPcfRuleGroupModel = new MsPcfRuleGroupModel();
            msPcfRuleGroupModel.setId(msModel.getId());
            MsGeneralResponse msGeneralResponse = ruleGroupClient.deleteRuleGroup(msPcfRuleGroupModel);
            logger.info("deleteBatchRuleGroup: return value: " + msGeneralResponse.toString());
        }
        // The overall reply is set to success after the loop; the per-item replies above are only
        // logged and do not change it.
        generalResponse.setCode(ResultCode.SUCCESS.getCode());
        generalResponse.setMessage(ResultCode.SUCCESS.getMessage());

        return generalResponse;
    }

    /**
     * Creates one rule group from the first entry, then attaches every entry's rule content to
     * that group. An empty data list makes no remote calls and returns success.
     */
    @Override
    public GeneralResponse createBatchRuleGroup(BatchRuleGroupModel request) {
        boolean ruleGroupCreated = false;
        GeneralResponse generalResponse = new GeneralResponse();
        Response<Long> msGeneralResponse;
        logger.info("createBatchRuleGroup: input param: " + request.toString());
        // Holds the id of the group made in the loop below; the zero start is replaced before any
        // attach call, because creation always happens on the first pass.
        Long createdId = 0L;

        // Conversion happens up front so that the conflict check and the create loop work on the
        // same models.
        List<MsPcfRuleGroupModel> msPcfRuleGroupModelList = new ArrayList<>();
        for (PcfRuleGroupModel msModel : request.getData()) {
            MsPcfRuleGroupModel msPcfRuleGroupModel = new MsPcfRuleGroupModel();
            msPcfRuleGroupModel.setGroupId(msModel.getGroupId());
            msPcfRuleGroupModel.setRuleGroupCode(msModel.getRuleGroupCode());
            msPcfRuleGroupModel.setRuleGroupName(msModel.getRuleGroupName());
            msPcfRuleGroupModel.setRuleGroupComment(msModel.getRuleGroupComment());
            msPcfRuleGroupModel.setRuleGroupStatus(msModel.getRuleGroupStatus());
            msPcfRuleGroupModel.setRuleGroupType(msModel.getRuleGroupType());
            msPcfRuleGroupModel.setRuleGroupPriority(msModel.getRuleGroupPriority());
            msPcfRuleGroupModel.setTriggerPoint(msModel.getTriggerPoint());
            msPcfRuleGroupModel.setDefaultConfig(msModel.getDefaultConfig());
            msPcfRuleGroupModel.setRuleContent(msModel.getRuleContent());
            msPcfRuleGroupModel.setCreateUserId(purconfigContextUtils.getUserId());
            msPcfRuleGroupModel.setCreateUserName(msModel.getCreateUserName());
            msPcfRuleGroupModelList.add(msPcfRuleGroupModel);
        }

        // Every entry is checked before anything is written. The first conflict returns its reply,
        // so a single conflicting entry stops the whole batch with nothing created.
        for (MsPcfRuleGroupModel msModel : msPcfRuleGroupModelList) {
            MsGeneralResponse msGeneralResponse1 = ruleGroupClient.checkRuleGroupConflict(msModel);

            if(!msGeneralResponse1.getCode().equals(ResultCode.SUCCESS.getCode())) {
                generalResponse.setCode(msGeneralResponse1.getCode());
                generalResponse.setMessage(msGeneralResponse1.getMessage());
                generalResponse.setResult(msGeneralResponse1.getResult());
                return generalResponse;
            }
        }

        // The rule group is created once; every entry is then attached as a rule to it
        for (MsPcfRuleGroupModel msModel : msPcfRuleGroupModelList) {
            // The flag turns true after the first entry, so only that entry's name, code, status,
            // type and priority define the group; later entries add only their rule content.
            if (!ruleGroupCreated) {
                msGeneralResponse = ruleGroupClient.createRuleGroup(msModel);
                logger.info("createBatchRuleGroup: return value: " + msGeneralResponse.toString());
                // Either a non-success code or a null id ends the batch here, with the create
                // call's code and message and no result.
                if (!msGeneralResponse.getCode().equals(ResultCode.SUCCESS.getCode()) || null == msGeneralResponse.getResult()) {
                    generalResponse.setCode(msGeneralResponse.getCode());
                    generalResponse.setMessage(msGeneralResponse.getMessage());
                    return generalResponse;
                }
                createdId = msGeneralResponse.getResult();
                ruleGroupCreated = true;
            }
            MsPcfRuleModel msPcfRuleModel = new MsPcfRuleModel();
            // Every attachment in the batch uses the same id, the one from the single creation
            // above.
            msPcfRuleModel.setRuleGroupId(createdId.toString());
            msPcfRuleModel.setTriggerPoint(msModel.getTriggerPoint());
            // As in the single create, a null default config on an entry leaves the rule model's
            // value unset.
            if ( msModel.getDefaultConfig() != null){
                msPcfRuleModel.setDefaultConfig(msModel.getDefaultConfig());
            }
            msPcfRuleModel.setRuleContent(msModel.getRuleContent());
            msPcfRuleModel.setGroupId(msModel.getGroupId());
            Response<Void> attachRuleToRuleGroupResponse = ruleGroupClient.attachRuleToRuleGroup(msPcfRuleModel);
            logger.info("createBatchRuleGroup: attachRuleToRuleGroup return value: " + attachRuleToRuleGroupResponse.toString());
            // Returns at the first failed attachment. The group and any rules attached before it
            // stay as already created, since no further calls are made.
            if (!ResultCode.SUCCESS.getCode().equals(attachRuleToRuleGroupResponse.getCode())) {
                generalResponse.setCode(attachRuleToRuleGroupResponse.getCode());
                generalResponse.setMessage(attachRuleToRuleGroupResponse.getMessage());
                return generalResponse;
            }
        }

        // Success here means the group was created and every entry was attached. No id is
        // returned, unlike the single createRuleGroup.
        generalResponse.setCode(ResultCode.SUCCESS.getCode());
        generalResponse.setMessage(ResultCode.SUCCESS.getMessage());

        return generalResponse;
    }

    /**
     * Searches by rule group name within a groupId and maps the results the same way as
     * getRuleGroup, with the same non-null requirements on the fields converted with toString.
     */
    @Override
    public GetRuleGroupResponse searchRuleGroupByName(SearchRuleGroupRequest request) {
        GetRuleGroupResponse getGeneralResponse = new GetRuleGroupResponse();
        MsSearchRuleGroupRequest msRequest = new MsSearchRuleGroupRequest();

        logger.info("getRuleGroup: input param: " + request.toString());

        msRequest.setRuleGroupName(request.getRuleGroupName());
        msRequest.setGroupId(request.getGroupId());

        MsGetRuleGroupResponse msResponse = ruleGroupClient.searchRuleGroupByName(msRequest);
        logger.info("getRuleGroup: return value: " + msResponse.toString());

        getGeneralResponse.setCode(msResponse.getCode());
        getGeneralResponse.setMessage(msResponse.getMessage());

        // As in getRuleGroup, the result list must be non-null for the loop, and an empty list
        // gives an empty result with the reply's code and message.
        List<MsPcfRuleGroupModel> msModels = msResponse.getResult();
        List<PcfRuleGroupModel> models = new ArrayList<>();
        for (MsPcfRuleGroupModel msModel : msModels) {
            PcfRuleGroupModel model = new PcfRuleGroupModel();
            model.setId(msModel.getId().toString());
            model.setGroupId(msModel.getGroupId().toString());
            model.setRuleGroupCode(msModel.getRuleGroupCode());
            model.setRuleGroupName(msModel.getRuleGroupName());
            model.setRuleGroupComment(msModel.getRuleGroupComment());
            model.setRuleGroupStatus( msModel.getRuleGroupStatus().toString());
            model.setRuleGroupType(msModel.getRuleGroupType().toString());
            model.setRuleGroupPriority(msModel.getRuleGroupPriority().toString());
            model.setTriggerPoint(msModel.getTriggerPoint());
            model.setRuleContent(msModel.getRuleContent());
            model.setCreateTime(msModel.getCreateTime());
            model.setCreateUserName(msModel.getCreateUserName());
            // A missing creator id stays null instead of becoming the text "null", matching the
            // mapping in getRuleGroup.
            model.setCreateUserId(Objects.toString(msModel.getCreateUserId(), null));
            models.add(model);
        }

        getGeneralResponse.setResult(models);

        return getGeneralResponse;
    }
}
