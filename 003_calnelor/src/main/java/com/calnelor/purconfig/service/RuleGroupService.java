/*
 * Manages rule groups and the rule rows bound to them: it looks groups up by several keys,
 * creates, updates and deletes them, attaches rules to them, and checks whether two groups claim
 * the same data-permission entries. Rule rows come in two kinds. A DEFAULT row per trigger point
 * serves as a template, and CUSTOM rows are tied to a rule group. Whenever submitted rule content
 * is stored, combineRuleGroupContent first merges it into the DEFAULT row's JSON. Group rows go
 * through PcfRuleGroupDao, rule rows through PcfRuleDao, and IDGenerator supplies new primary keys
 * for both. Outcomes are returned as a code and message on the response object, though a malformed
 * numeric string still throws NumberFormatException from the parse calls.
 */
package com.calnelor.purconfig.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetRuleGroupListResponse;
import com.calnelor.purconfig.client.model.MsGetRuleGroupRequest;
import com.calnelor.purconfig.client.model.MsGetRuleGroupResponse;
import com.calnelor.purconfig.client.model.MsPcfRuleGroupModel;
import com.calnelor.purconfig.client.model.MsPcfRuleModel;
import com.calnelor.purconfig.client.model.MsSearchRuleGroupRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.common.RuleContentTools;
import com.calnelor.purconfig.constant.DefaultConfigFlag;
import com.calnelor.purconfig.repository.dao.PcfRuleDao;
import com.calnelor.purconfig.repository.dao.PcfRuleGroupDao;
import com.calnelor.purconfig.repository.daoext.PcfRuleDaoExt;
import com.calnelor.purconfig.repository.daoext.PcfRuleGroupDaoExt;
import com.calnelor.purconfig.repository.model.PcfRuleEntity;
import com.calnelor.purconfig.repository.model.PcfRuleExample;
import com.calnelor.purconfig.repository.model.PcfRuleGroupEntity;
import com.calnelor.purconfig.repository.model.PcfRuleGroupExample;
import com.calnelor.purconfig.service.helper.RuleGroupHelper;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RuleGroupService extends BaseService {


    private static final Logger logger = LoggerFactory.getLogger(RuleGroupService.class);

    /**
     * Reads and writes rule group rows by example criteria or by primary key.
     */
    @Autowired
    private PcfRuleGroupDao dao;

    /**
     * Reads and writes rule rows, both the DEFAULT template per trigger point and the CUSTOM rows
     * bound to a rule group.
     */
    @Autowired
    private PcfRuleDao ruleDao;

    /**
     * Used only by the rule group name search.
     */
    @Autowired
    private PcfRuleGroupDaoExt daoext;

    /**
     * Used to remove the rule rows of a rule group before the group row itself is deleted.
     */
    @Autowired
    private PcfRuleDaoExt ruleDaoExt;

    /**
     * Supplies the primary keys for the rule groups and rules inserted here, so each id is known
     * before the insert and can be returned.
     */
    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private RuleGroupHelper ruleGroupHelper;

    // Get rule groups with their attached rules by id, group id, rule group code or rule group name
    public MsGetRuleGroupResponse getRuleGroupDetailInfo(MsGetRuleGroupRequest  request) {
        MsGetRuleGroupResponse msResponse = new MsGetRuleGroupResponse();
        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria = example.createCriteria();
        boolean atLeastOneCond = false;
        logger.info("getRuleGroup input param: " + request.toString());
        // Each non-empty field adds an equality condition and the conditions are ANDed, so a group
        // id plus a code selects only groups that match both. Id and group id must be numeric
        // strings, or Long.parseLong throws.
        if ((request.getId() != null) && ( ! request.getId().isEmpty()) ) {
           atLeastOneCond = true;
           criteria.andIdEqualTo(Long.parseLong(request.getId()));
        }
        if ((request.getGroupId() != null) && (! request.getGroupId().isEmpty())) {
           atLeastOneCond = true;
           criteria.andGroupIdEqualTo(Long.parseLong(request.getGroupId()));
        }
        if ((request.getRuleGroupCode() != null) && (! request.getRuleGroupCode().isEmpty())) {
           atLeastOneCond = true;
           criteria.andRuleGroupCodeEqualTo(request.getRuleGroupCode());
        }
        if ((request.getRuleGroupName() != null) && (! request.getRuleGroupName().isEmpty())) {
           atLeastOneCond = true;
           criteria.andRuleGroupNameEqualTo(request.getRuleGroupName());
        }
        // A request whose filters are all null or empty is rejected before any query runs.
        if (! atLeastOneCond) {
           msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
           msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
           return msResponse;
        }
        // Groups with the highest priority come first, and the output list keeps that order.
        example.setOrderByClause("RULE_GROUP_PRIORITY desc");
        List<MsPcfRuleGroupModel> list = new ArrayList<>();
        List<PcfRuleGroupEntity> entityList = dao.selectByExample(example);
        // The fetched list, the request's group id and code, and initRuleGroupSelect as a callback
        // are handed to the helper before the rows are mapped to models.
        ruleGroupHelper.initRuleGroup(entityList, request.getGroupId(), request.getRuleGroupCode(),
                ruleGroupHelper::initRuleGroupSelect);
        // Output is flattened. Each group yields one model per CUSTOM rule attached to it,
        // carrying that rule's trigger point and content, so a group with three custom rules
        // appears three times. DEFAULT template rows are excluded by the filter.
        for (PcfRuleGroupEntity entity : entityList) {
            PcfRuleExample example1 = new PcfRuleExample();
            PcfRuleExample.Criteria criteria1 = example1.createCriteria();
            criteria1.andDefaultConfigEqualTo(DefaultConfigFlag.CUSTOM);
            criteria1.andRuleGroupIdEqualTo(entity.getId());
            List<PcfRuleEntity> ruleEntities = ruleDao.selectByExample(example1);
            if (ruleEntities.size() > 0) {
                for (PcfRuleEntity ruleEntity : ruleEntities) {
                    MsPcfRuleGroupModel model = new MsPcfRuleGroupModel();
                    model.setId(entity.getId().toString());
                    model.setGroupId(entity.getGroupId().toString());
                    model.setRuleGroupName(entity.getRuleGroupName());
                    model.setRuleGroupComment(entity.getRuleGroupComment());
                    model.setRuleGroupCode(entity.getRuleGroupCode());
                    model.setRuleGroupPriority(entity.getRuleGroupPriority().toString());
                    model.setRuleGroupStatus(entity.getRuleGroupStatus().toString());
                    model.setRuleGroupType(entity.getRuleGroupType().toString());
                    model.setCreateUserName(entity.getCreateUserName());
                    model.setCreateUserId(entity.getCreateUserId());
                    // Create time is returned as epoch milliseconds in a string, while update time
                    // is passed through unconverted.
                    model.setCreateTime(Long.toString(entity.getCreateTime().getTime()));
                    model.setUpdateUserId(entity.getUpdateUserId());
                    model.setUpdateTime(entity.getUpdateTime());
                    model.setUpdateUserName(entity.getUpdateUserName());
                    model.setTriggerPoint(ruleEntity.getTriggerPoint());
                    model.setRuleContent(ruleEntity.getRuleContent());
                    list.add(model);
                }
            } else {
                // A group with no custom rules still appears once, with trigger point and rule
                // content left unset.
                MsPcfRuleGroupModel model = new MsPcfRuleGroupModel();
                model.setId(entity.getId().toString());
                model.setGroupId(entity.getGroupId().toString());
                model.setRuleGroupName(entity.getRuleGroupName());
                model.setRuleGroupComment(entity.getRuleGroupComment());
                model.setRuleGroupCode(entity.getRuleGroupCode());
                model.setRuleGroupPriority(entity.getRuleGroupPriority().toString());
                model.setRuleGroupStatus(entity.getRuleGroupStatus().toString());
                model.setRuleGroupType(entity.getRuleGroupType().toString());
                model.setCreateUserName(entity.getCreateUserName());
                model.setCreateUserId(entity.getCreateUserId());
                model.setCreateTime(Long.toString(entity.getCreateTime().getTime()));
                model.setUpdateUserId(entity.getUpdateUserId());
                model.setUpdateTime(entity.getUpdateTime());
                model.setUpdateUserName(entity.getUpdateUserName());
                list.add(model);
            }
        }
        msResponse.setCode(ResultCode.SUCCESS.getCode());
        msResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msResponse.setResult(list);
        return msResponse;
    }

    /**
     * Lists the groups of one group id, optionally narrowed by rule group code, without attaching
     * rule data and without an ordering clause.
     */
    public MsGetRuleGroupResponse getRuleGroupByGroupId(MsGetRuleGroupRequest request) {
        MsGetRuleGroupResponse msResponse = new MsGetRuleGroupResponse();
        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria = example.createCriteria();
        boolean atLeastOneCond = false;
        logger.info("getRuleGroupByGroupId input param: " + request.toString());
        // Group id is mandatory here and must parse as a long. Rule group code is only an optional
        // extra filter.
        if (CommonUtils.isEmpty(request.getGroupId())) {
            msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return msResponse;
        }

        if (! CommonUtils.isEmpty(request.getRuleGroupCode())) {
            criteria.andRuleGroupCodeEqualTo(request.getRuleGroupCode());
        }
        criteria.andGroupIdEqualTo(Long.parseLong(request.getGroupId()));
        List<MsPcfRuleGroupModel> list = new ArrayList<>();
        List<PcfRuleGroupEntity> entityList = dao.selectByExample(example);
        // Same helper call as in the detail lookup, made on the fetched list before mapping.
        ruleGroupHelper.initRuleGroup(entityList, request.getGroupId(), request.getRuleGroupCode(),
                ruleGroupHelper::initRuleGroupSelect);
        for (PcfRuleGroupEntity entity : entityList) {
            MsPcfRuleGroupModel model = new MsPcfRuleGroupModel();
            model.setId(entity.getId().toString());
            model.setGroupId(entity.getGroupId().toString());
            model.setRuleGroupName(entity.getRuleGroupName());
            model.setRuleGroupComment(entity.getRuleGroupComment());
            model.setRuleGroupCode(entity.getRuleGroupCode());
            model.setRuleGroupPriority(entity.getRuleGroupPriority().toString());
            model.setRuleGroupStatus(entity.getRuleGroupStatus().toString());
            model.setRuleGroupType(entity.getRuleGroupType().toString());
            model.setCreateUserName(entity.getCreateUserName());
            model.setCreateUserId(entity.getCreateUserId());
            model.setCreateTime(Long.toString(entity.getCreateTime().getTime()));
            model.setUpdateUserId(entity.getUpdateUserId());
            model.setUpdateUserName(entity.getUpdateUserName());
            model.setUpdateTime(entity.getUpdateTime());
            list.add(model);
        }
        logger.info("getRuleGroupByGroupId return result: " + list);
        msResponse.setCode(ResultCode.SUCCESS.getCode());
        msResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msResponse.setResult(list);
        return msResponse;
    }

    /**
     * Builds merged conditions from the default template and the user's conditions. The user's
     * type overrides the default type. Each default item in data is compared against the user's
     * items. If both carry a name and the names agree, the user's value replaces the default
     * value. If both carry mxConditions, the default's array is replaced by the user's. User items
     * with no counterpart among the defaults are not carried over, and every data element must be
     * a JSON object or the casts fail.
     */
    private JSONObject combineConditions(JSONObject defaultCond, JSONObject userCond) {
        logger.info("混合conditions开始````````````");
        JSONObject finalCond = new JSONObject(defaultCond);
        finalCond.put("type", userCond.getString("type"));

        // Default items are edited in place, so the merged values end up in the objects reachable
        // from finalCond.
        for (Object defCondObj: finalCond.getJSONArray("data")) {
            for (Object condObj : userCond.getJSONArray("data")) {
                logger.info("defCondObj: " + defCondObj.toString() + "     usrCondObj: " + condObj.toString());
                logger.info("defCondObj: " + defCondObj.getClass().toString() + "     usrCondObj: " + condObj.getClass().toString());
                // Example: default data [{name:a,value:1},{name:b,value:2}] with user data
                // [{name:b,value:9},{name:c,value:5}] yields a=1 and b=9. The item named c is
                // dropped because no default item has that name.
                if (( ((JSONObject) defCondObj).containsKey("name") ) &&
                        ( ((JSONObject) condObj).containsKey("name") )) {
                    logger.info("[1] combineConditions: name: " + ((JSONObject) condObj).getString("name"));
                    logger.info("[1] combineConditions: value: " + ((JSONObject) condObj).getString("value"));
                    if (((JSONObject) defCondObj).getString("name").equals(((JSONObject) condObj).getString("name"))) {
                        ((JSONObject) defCondObj).put("value", ((JSONObject) condObj).getString("value"));
                        // Stops at the first user item with the same name, so a later duplicate
                        // name in the user data is ignored for this default item.
                        break;
                    }
                } else if ( ((JSONObject) defCondObj).containsKey("mxConditions") &&
                        ((JSONObject) condObj).containsKey("mxConditions") ) {
                    // The default item's array is replaced wholesale by the user's. The loop does
                    // not break here, so if several user items carry mxConditions, the last one
                    // wins.
                    JSONArray defaultArray =
                            ((JSONObject) defCondObj).getJSONArray("mxConditions");
                    JSONArray userArray =
                            ((JSONObject) condObj).getJSONArray("mxConditions");
                    ((JSONObject) defCondObj).put("mxConditions", userArray);
                }
            }
        }

        return finalCond;
    }

    // 合并二者
    private String combineRuleGroupContent(String defaultContent, String userContent) {
        // Both strings must parse as JSON objects whose conditions object holds a data array;
        // otherwise an exception is raised during parsing or the merge.
        JSONObject defaultRuleContent = JSONArray.parseObject(defaultContent);
        JSONObject userRuleContent = JSONArray.parseObject(userContent);

        JSONObject conditions = combineConditions(defaultRuleContent.getJSONObject("conditions"),
                userRuleContent.getJSONObject("conditions"));

        // The result keeps only conditions and actions. Conditions come from the merge and actions
        // are taken entirely from the user content, so any other top-level key of either input is
        // dropped.
        JSONObject ruleContent = new JSONObject();
        ruleContent.put("conditions", conditions);
        ruleContent.put("actions", userRuleContent.get("actions"));
        logger.info("合并后的conditions:  " + conditions.toString());
        logger.info("userRule的actions:" + userRuleContent.get("actions"));
        return ruleContent.toString();
    }


    public Response<Long> createRuleGroup(MsPcfRuleGroupModel model) {
        Response<Long> response = new Response<>();
        logger.info("createRuleGroup: input param: " + model.toString());
        // A non-null id other than "0" means the caller passed an existing record; this branch
        // sets DATA_IS_WRONG and falls through to the final return without inserting.
        if ((model.getId() != null) && (!"0".equals(model.getId()))) {
            response.setCode(ResultCode.DATA_IS_WRONG.getCode());
            response.setMessage(ResultCode.DATA_IS_WRONG.getMessage());
        } else {
            // Code and name must be non-empty, and group id must be present and not "0". Each
            // failure names the missing field in the message.
            if( model.getRuleGroupCode() == null || "".equals(model.getRuleGroupCode())) {
                response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
                response.setMessage(ResultCode.PARAM_IS_BLANK.getMessage() + ": RuleGroupCode");
                return response;
            }
            if( model.getRuleGroupName() == null || "".equals(model.getRuleGroupName())) {
                response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
                response.setMessage(ResultCode.PARAM_IS_BLANK.getMessage() + ": RuleGroupName");
                return response;
            }
            if( model.getGroupId() == null || "0".equals(model.getGroupId())) {
                response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
                response.setMessage(ResultCode.PARAM_IS_BLANK.getMessage() + ": GroupId");
                return response;
            }
            // A duplicate is rejected only when name, group id and code all match an existing row;
            // the same name under another code is accepted.
            PcfRuleGroupExample example = new PcfRuleGroupExample();
            PcfRuleGroupExample.Criteria criteria0 = example.createCriteria();
            criteria0.andRuleGroupNameEqualTo(model.getRuleGroupName());
            criteria0.andGroupIdEqualTo(Long.parseLong(model.getGroupId()));
            criteria0.andRuleGroupCodeEqualTo(model.getRuleGroupCode());
            if (dao.selectByExample(example).size() > 0) {
                response.setCode(ResultCode.DATA_ALREADY_EXISTED.getCode());
                response.setMessage(ResultCode.DATA_ALREADY_EXISTED.getMessage());
                return response;
            }

            PcfRuleGroupEntity entity = new PcfRuleGroupEntity();
            entity.setRuleGroupCode(model.getRuleGroupCode());
            // Type is parsed without a null check, so a missing type raises NumberFormatException.
            // Priority, status and comment are optional and stay unset when null.
            entity.setRuleGroupType(Integer.parseInt(model.getRuleGroupType()));
            if (model.getRuleGroupPriority() != null) {
                entity.setRuleGroupPriority(Integer.parseInt(model.getRuleGroupPriority()));
            }
            if (model.getRuleGroupStatus() != null) {
                entity.setRuleGroupStatus(Integer.parseInt(model.getRuleGroupStatus()));
            }
            entity.setRuleGroupName(model.getRuleGroupName());
            if (model.getRuleGroupComment() != null) {
                entity.setRuleGroupComment(model.getRuleGroupComment());
            }
            entity.setGroupId(Long.parseLong(model.getGroupId()));

            // Creation is recorded as the first update as well, with one shared timestamp and the
            // creator as updater.
            Date now = DateUtil.now();
            entity.setCreateTime(now);
            entity.setUpdateTime(now);
            entity.setCreateUserId(model.getCreateUserId());
            entity.setUpdateUserId(model.getCreateUserId());
            entity.setCreateUserName(model.getCreateUserName());
            entity.setUpdateUserName(model.getCreateUserName());

            Long id = idGenerator.nextId();
            entity.setId(id);
            dao.insertSelective(entity);
            response.setCode(ResultCode.SUCCESS.getCode());
            response.setMessage(ResultCode.SUCCESS.getMessage());

            response.setResult(id);
        }
        return response;
    }

    /**
     * Applies a partial update to an existing rule group. When rule content and a trigger point
     * are supplied, it also rewrites the content of that group's custom rule for the trigger. The
     * id must be a numeric string of an existing group.
     */
    public MsGeneralResponse updateRuleGroupDetail(MsPcfRuleGroupModel model) {
        MsGeneralResponse response = new MsGeneralResponse();
        logger.info("updateRuleGroupDetail: input param: " + model.toString());
        PcfRuleGroupEntity entity = dao.selectByPrimaryKey(Long.parseLong(model.getId()));
        if (entity == null) {
            response.setCode(ResultCode.DATA_NOT_FOUND.getCode());
            response.setMessage(ResultCode.DATA_NOT_FOUND.getMessage());
            return response;
        }
        //规则名称不能为空，且小于50字符
        if ("RECOG_CONFIG".equals(model.getRuleGroupCode())) {
            if (null == model.getRuleGroupName() || CommonUtils.isEmpty(model.getRuleGroupName())) {
                response.setCode(0);
                response.setMessage("请设置规则组名称");
                return response;
            }
            // Length is measured after trimming, so a 50-character name with surrounding spaces
            // passes while 51 characters fail.
            if (model.getRuleGroupName().trim().length() > 50) {
                response.setCode(0);
                response.setMessage("规则组名称需小于50");
                return response;
            }
            // The trimmed name is written back so the stored value has no surrounding whitespace.
            model.setRuleGroupName(model.getRuleGroupName().trim());
            if ("RECOG_EXT_FIELD_CONFIG".equals(model.getTriggerPoint())) {
                // Extended-field content is validated by the helper, and a non-empty returned
                // message rejects the update and is passed to the caller as is.
                String errMsg = ruleGroupHelper.checkContent((String)model.getRuleContent());
                if (!CommonUtils.isEmpty(errMsg)) {
                    response.setCode(ResultCode.DATA_IS_WRONG.getCode());
                    response.setMessage(errMsg);
                    return response;
                }
            }
        }
        // Only fields present in the request overwrite the loaded entity; null fields keep their
        // stored values.
        if (model.getRuleGroupStatus() != null) {
            entity.setRuleGroupStatus(Integer.parseInt(model.getRuleGroupStatus()));
        }
        if (model.getRuleGroupComment() != null) {
            entity.setRuleGroupComment(model.getRuleGroupComment());
        }
        if (model.getRuleGroupPriority() != null) {
            entity.setRuleGroupPriority(Integer.parseInt(model.getRuleGroupPriority()));
        }
        if (model.getRuleGroupName() != null) {
            entity.setRuleGroupName(model.getRuleGroupName());
        }
        if (model.getGroupId() != null) {
            entity.setGroupId(Long.parseLong(model.getGroupId()));
        }

        // Rule content is rewritten only when both the content and the trigger point are
        // non-empty.
        if (model.getRuleContent() != null && !"".equals(model.getRuleContent()) && !CommonUtils.isEmpty(model.getTriggerPoint())) {
            PcfRuleExample example = new PcfRuleExample();
            PcfRuleExample.Criteria criteria = example.createCriteria();
            criteria.andTriggerPointEqualTo(model.getTriggerPoint());
            criteria.andDefaultConfigEqualTo(DefaultConfigFlag.DEFAULT);
            // The first DEFAULT row for the trigger is the template. At least one must exist, or
            // get(0) throws.
            List<PcfRuleEntity> rulesList = ruleDao.selectByExample(example);
            //查询默认的规则信息
            String ruleContent = combineRuleGroupContent(rulesList.get(0).getRuleContent(), model.getRuleContent().toString());
            //查询关联该规则组的规则信息
            logger.info("===混合后的ruleContent：" + ruleContent);
            // Finds this group's CUSTOM rule for the trigger. One must exist, and only the first
            // match is updated.
            PcfRuleExample example1 = new PcfRuleExample();
            PcfRuleExample.Criteria criteria11 = example1.createCriteria();
            criteria11.andTriggerPointEqualTo(model.getTriggerPoint());
            criteria11.andDefaultConfigEqualTo(DefaultConfigFlag.CUSTOM);
            criteria11.andRuleGroupIdEqualTo(Long.parseLong(model.getId()));

            List<PcfRuleEntity> rulesList1 = ruleDao.selectByExample(example1);
            // A fresh entity carrying only id and content lets the selective update change the
            // content column alone, leaving the rule's other columns as stored.
            PcfRuleEntity updateEntity = new PcfRuleEntity();
            updateEntity.setRuleContent(ruleContent);
            updateEntity.setId(rulesList1.get(0).getId());
            ruleDao.updateByPrimaryKeySelective(updateEntity);
        }
        // Update stamps are set on every successful call, even when only rule content changed, and
        // the group row is written after the rule row.
        entity.setUpdateUserName(model.getUpdateUserName());
        entity.setUpdateTime(new Date());
        entity.setUpdateUserId(model.getUpdateUserId());
        dao.updateByPrimaryKeySelective(entity);

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());
        return response;
    }

    /**
     * Removes a rule group by its numeric id together with its rules. The DAO results are not
     * checked, so an id with no matching row still reports SUCCESS.
     */
    public MsGeneralResponse deleteRuleGroup(MsPcfRuleGroupModel model) {
        MsGeneralResponse response = new MsGeneralResponse();
        PcfRuleGroupEntity entity = new PcfRuleGroupEntity();
        logger.info("deleteRuleGroup: input param: " + model.toString());
        // 先删除关联的pcf_rule记录，再删除规则组
        ruleDaoExt.deleteByRuleGroupId(Long.parseLong(model.getId()));
        dao.deleteByPrimaryKey(Long.parseLong(model.getId()));

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }


    // 根据triggerPoint查询默认规则
    public Response<Void> attachRuleToRuleGroup(MsPcfRuleModel model) {
        Response<Void> response = new Response<>();
        PcfRuleEntity entity = new PcfRuleEntity();
        logger.info("attachRuleToRuleGroup: input param: " + model.toString());
        // The trigger point's DEFAULT row is the template. At least one must exist or get(0)
        // throws, and the submitted content is merged into it, so the stored rule keeps the
        // default's structure filled with the user's values.
        PcfRuleExample example = new PcfRuleExample();
        PcfRuleExample.Criteria criteria = example.createCriteria();
        criteria.andTriggerPointEqualTo(model.getTriggerPoint());
        criteria.andDefaultConfigEqualTo(DefaultConfigFlag.DEFAULT);
        List<PcfRuleEntity> rulesList = ruleDao.selectByExample(example);

        String ruleContent = combineRuleGroupContent(rulesList.get(0).getRuleContent(), model.getRuleContent().toString());

        // The new row is a CUSTOM rule tied to both the group id and the rule group id, which the
        // lookups and the update in this class filter on.
        entity.setRuleContent(ruleContent);
        entity.setGroupId(Long.parseLong(model.getGroupId()));
        entity.setDefaultConfig(DefaultConfigFlag.CUSTOM);
        entity.setRuleGroupId(Long.parseLong(model.getRuleGroupId()));
        entity.setTriggerPoint(model.getTriggerPoint());
        Long id = idGenerator.nextId();
        entity.setId(id);

        ruleDao.insertSelective(entity);

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }


    /**
     * Name search scoped to one group id, with both values required. Matching is delegated to the
     * extension DAO, and rows are mapped as in the group-id lookup, without rule data.
     */
    public MsGetRuleGroupResponse searchRuleGroupByName(MsSearchRuleGroupRequest request) {
        MsGetRuleGroupResponse msResponse = new MsGetRuleGroupResponse();

        logger.info("searchRuleGroupByName input param: " + request.toString());
        if (CommonUtils.isEmpty(request.getGroupId())) {
            msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return msResponse;
        }
        if (CommonUtils.isEmpty(request.getRuleGroupName())) {
            msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return msResponse;
        }

        List<MsPcfRuleGroupModel> list = new ArrayList<>();
        List<PcfRuleGroupEntity> entityList = daoext.searchByRuleGroupName(request.getRuleGroupName(), Long.parseLong(request.getGroupId()));
        for (PcfRuleGroupEntity entity : entityList) {
            MsPcfRuleGroupModel model = new MsPcfRuleGroupModel();
            model.setId(entity.getId().toString());
            model.setGroupId(entity.getGroupId().toString());
            model.setRuleGroupName(entity.getRuleGroupName());
            model.setRuleGroupComment(entity.getRuleGroupComment());
            model.setRuleGroupCode(entity.getRuleGroupCode());
            model.setRuleGroupPriority(entity.getRuleGroupPriority().toString());
            model.setRuleGroupStatus(entity.getRuleGroupStatus().toString());
            model.setRuleGroupType(entity.getRuleGroupType().toString());
            model.setCreateUserName(entity.getCreateUserName());
            model.setCreateUserId(entity.getCreateUserId());
            model.setCreateTime(Long.toString(entity.getCreateTime().getTime()));
            model.setUpdateUserId(entity.getUpdateUserId());
            model.setUpdateTime(entity.getUpdateTime());
            model.setUpdateUserName(entity.getUpdateUserName());
            list.add(model);
        }
        logger.info("getRuleGroupByGroupId return result: " + list);
        msResponse.setCode(ResultCode.SUCCESS.getCode());
        msResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msResponse.setResult(list);
        return msResponse;
    }

    // 判断规则组是否有内部生效范围冲突
    public MsGeneralResponse checkRuleGroupConflict(MsPcfRuleGroupModel model) {
        // Reports whether the submitted data-permission entries overlap those of another rule
        // group's custom rule with the same group id and trigger point. On overlap it returns
        // DATA_ALREADY_EXISTED with the conflicting group's id and name.
        MsGeneralResponse response = new MsGeneralResponse();
        logger.info("checkRuleGroupConflict input param: " + model.toString());
        PcfRuleExample example = new PcfRuleExample();
        PcfRuleExample.Criteria criteria = example.createCriteria();
        criteria.andTriggerPointEqualTo(model.getTriggerPoint());
        criteria.andDefaultConfigEqualTo(DefaultConfigFlag.DEFAULT);
        List<PcfRuleEntity> defRulesList = ruleDao.selectByExample(example);
        // Exactly one DEFAULT row per trigger point is expected; zero rows and several rows both
        // end as DATA_NOT_FOUND.
        if (defRulesList.size() != 1) {
            response.setCode(ResultCode.DATA_NOT_FOUND.getCode());
            response.setMessage(ResultCode.DATA_NOT_FOUND.getMessage());
            return response;
        }
        // The key obtained from the default row for the dataPermission property is then used to
        // read the submitted value from the caller's content.
        String dataPermKey = RuleContentTools.getKeyFromRuleContentByProperty(defRulesList.get(0).getRuleContent(), "dataPermission");

        String ruleContent = model.getRuleContent().toString();


        String ruleContentData = RuleContentTools.getValueFromRuleContentByKey(ruleContent, dataPermKey);
        // A null value means the submitted content has nothing under that key, which is reported
        // as a missing internal scope.
        if (ruleContentData == null) {
            response.setCode(ResultCode.DATA_NOT_FOUND.getCode());
            response.setMessage(ResultCode.DATA_NOT_FOUND.getMessage() + ": 未设置内部生效范围");
            return response;
        }
        // Entries are comma separated. String.split drops trailing empty strings, so an empty
        // value gives one empty entry. Only a value made entirely of commas gives an empty array
        // and an early SUCCESS.
        String[] inputDataPermission = ruleContentData.split(",");
        if (Arrays.asList(inputDataPermission).size() == 0) {
            response.setCode(ResultCode.SUCCESS.getCode());
            response.setMessage(ResultCode.SUCCESS.getMessage());
            return response;
        }
        logger.info("checkRuleGroupConflict: inputDataPermission: " + Arrays.toString(inputDataPermission));
        // The same example object is cleared and reused for the second query so the first query's
        // criteria do not carry over.
        example.clear();
        PcfRuleExample.Criteria criteria0 = example.createCriteria();
        criteria0.andGroupIdEqualTo(Long.parseLong(model.getGroupId()));
        criteria0.andTriggerPointEqualTo(model.getTriggerPoint());
        criteria0.andDefaultConfigEqualTo(DefaultConfigFlag.CUSTOM);
        // When an id is given, as when editing an existing group, that group's own rules are
        // excluded so it cannot conflict with itself.
        if (model.getId() != null && !"".equals(model.getId())) {
            criteria0.andRuleGroupIdNotEqualTo(Long.parseLong(model.getId()));
        }
        List<PcfRuleEntity> rulesList = ruleDao.selectByExample(example);
        if (rulesList.size() >= 1) {
            for (PcfRuleEntity entity : rulesList) {
                // Saved entries are read from each stored rule by the dataPermission property and
                // split on commas the same way.
                String[] savedDataPermission =
                        RuleContentTools.getValueFromRuleContentByProperty(entity.getRuleContent(), "dataPermission")
                                .split(",");
                logger.info("checkRuleGroupConflict: savedDataPermission: " + Arrays.toString(savedDataPermission) +
                        " with length: " + Arrays.asList(inputDataPermission).size());
                if (Arrays.asList(inputDataPermission).size() == 0)
                    break;
                // The first non-empty saved entry also present in the input is a conflict; input
                // A,B against saved B,C conflicts on B. Empty entries from stray commas are
                // skipped, so they never match.
                for (String tmp : savedDataPermission) {
                    if ((tmp.length() == 0) || (!Arrays.asList(inputDataPermission).contains(tmp)))
                        continue;
                    PcfRuleGroupExample example1 = new PcfRuleGroupExample();
                    example1.or().andIdEqualTo(entity.getRuleGroupId());
                    // The owning rule group is loaded so its id and name can be reported in the
                    // conflict result.
                    PcfRuleGroupEntity ruleEntity = dao.selectOneByExample(example1);

                    response.setCode(ResultCode.DATA_ALREADY_EXISTED.getCode());
                    response.setMessage(ResultCode.DATA_ALREADY_EXISTED.getMessage());
                    JSONObject jsonRet = new JSONObject();
                    jsonRet.put("conflictRuleId", ruleEntity.getId().toString());
                    jsonRet.put("conflictRuleName", ruleEntity.getRuleGroupName());
                    jsonRet.put("conflictCondition", "内部数据权限已配置了相同的组织");
                    response.setResult(jsonRet);
                    return response;
                }
            }
        }
        // No custom rule of another group shares an entry with the input.
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());
        return response;
    }

    public MsGetRuleGroupListResponse getRuleGroupListOrInit(MsGetRuleGroupRequest request)
    {
        return null;
    }


}
