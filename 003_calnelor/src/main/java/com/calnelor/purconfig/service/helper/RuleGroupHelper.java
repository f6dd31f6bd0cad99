/*
 * Creates a tenant's rule group from a built-in template and copies the default rules for that
 * group code into tenant-owned custom rules, rewriting some rule contents along the way.
 * initRuleGroup(groupId, groupCode) creates the group through RuleGroupService, loads the default
 * rules for the trigger points mapped to the code, adjusts them in filter, then inserts the
 * copies. initRuleGroupSelect and initRuleGroupFilter run that step and return the new group or
 * rules. The generic initRuleGroup works on a list the caller already loaded: it either only
 * filters existing rules or runs a callback and merges its result. checkContent validates
 * custom-field settings inside a rule JSON.
 */
package com.calnelor.purconfig.service.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.OrgClient;
import com.calnelor.purconfig.client.model.MsPcfRuleGroupModel;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.constant.DefaultConfigFlag;
import com.calnelor.purconfig.constant.RuleGroupConstant;
import com.calnelor.purconfig.repository.dao.PcfRuleDao;
import com.calnelor.purconfig.repository.dao.PcfRuleGroupDao;
import com.calnelor.purconfig.repository.model.PcfRuleEntity;
import com.calnelor.purconfig.repository.model.PcfRuleExample;
import com.calnelor.purconfig.repository.model.PcfRuleGroupEntity;
import com.calnelor.purconfig.repository.model.PcfRuleGroupExample;
import com.calnelor.purconfig.service.RuleGroupService;
import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;
import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jooq.tools.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Component
public class RuleGroupHelper {

    private static final Logger log = LoggerFactory.getLogger(RuleGroupHelper.class);

    @Autowired
    private RuleGroupService ruleGroupService;

    @Autowired
    private PcfRuleGroupDao dao;

    @Autowired
    private PcfRuleDao ruleDao;

    @Autowired
    private OrgClient orgClient;

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;

    /**
     * Returns the new group row by primary key, or null when no template exists for the code or
     * group creation did not report success.
     */
    @Transactional
    public PcfRuleGroupEntity initRuleGroupSelect(String groupId, String groupCode) {
        Long ruleGroupId = initRuleGroup(groupId, groupCode);
        return ruleGroupId == null ? null : dao.selectByPrimaryKey(ruleGroupId);
    }

    @Transactional
    public List<PcfRuleEntity> initRuleGroupFilter(String groupId, String groupCode) {
        // An empty list covers the same cases in which initRuleGroup returns null.
        Long ruleGroupId = initRuleGroup(groupId, groupCode);
        if (null == ruleGroupId) return new ArrayList<>();
        PcfRuleExample pcfRuleExample = new PcfRuleExample();
        pcfRuleExample.or().andGroupIdEqualTo(ruleGroupId);
        return ruleDao.selectByExample(pcfRuleExample);
    }

    /**
     * Returns null when the code has no template or creation fails, and then inserts no rules.
     */
    @Transactional
    public Long initRuleGroup(String groupId, String groupCode) {
        MsPcfRuleGroupModel template = RuleGroupConstant.DEFAULT_RULE_GROUP_MAP.get(groupCode);
        if (null != template) {
            MsPcfRuleGroupModel msPcfRuleGroupModel = new MsPcfRuleGroupModel();
            // The template comes from a shared constant map, so its properties are copied into a
            // new model and the template itself is left unchanged.
            BeanUtils.copyProperties(template, msPcfRuleGroupModel);
            msPcfRuleGroupModel.setGroupId(groupId);
            msPcfRuleGroupModel.setCreateUserName("配置系统");
            Response<Long> response = ruleGroupService.createRuleGroup(msPcfRuleGroupModel);
            if (ResultCode.SUCCESS.getCode().equals(response.getCode())) {
                Long ruleGroupId = response.getResult();
                List<String> triggerPoints = RuleGroupConstant.CONFIG_GROUP_RULE_TP_MAP.get(groupCode);

                PcfRuleExample example = new PcfRuleExample();
                // Only default rules are copied, restricted to the trigger points mapped to this
                // group code.
                example.or().andDefaultConfigEqualTo(DefaultConfigFlag.DEFAULT).andTriggerPointIn(triggerPoints);
                List<PcfRuleEntity> ruleEntities = ruleDao.selectByExample(example);
                // groupId must be numeric. A NumberFormatException here, after the group was
                // created, is a runtime exception, so Spring's default transactional rollback
                // applies.
                final Long groupIdLong = Long.parseLong(groupId);
                if (!CollectionUtils.isEmpty(ruleEntities)) {
                    //根据情况进行过滤，把一些写死的数据替换
                    filter(groupIdLong, ruleEntities);
                    for (PcfRuleEntity ruleEntity : ruleEntities) {
                        PcfRuleEntity newRuleEntity = new PcfRuleEntity();
                        // Each copy gets a fresh generated id and is marked CUSTOM. It is tied to
                        // both the new rule group and the tenant.
                        newRuleEntity.setId(idGenerator.nextId());
                        newRuleEntity.setRuleGroupId(ruleGroupId);
                        newRuleEntity.setTriggerPoint(ruleEntity.getTriggerPoint());
                        newRuleEntity.setDefaultConfig(DefaultConfigFlag.CUSTOM);
                        newRuleEntity.setRuleContent(ruleEntity.getRuleContent());
                        newRuleEntity.setGroupId(groupIdLong);
                        ruleDao.insertSelective(newRuleEntity);
                    }
                }
                // The group id is returned even when no default rules matched.
                return ruleGroupId;
            }
        }
        return null;
    }

    /**
     * 根据场景规则，进行过滤
     */
    private void filter(Long groupId, List<PcfRuleEntity> ruleEntities) {
        // The org ids are fetched once per call, even if no rule needs them. A failed or empty
        // lookup yields null, and the dataPermission step is then skipped.
        String orgIds = getOrgIds(groupId);
        for (PcfRuleEntity pcfRuleEntity : ruleEntities) {
            String ruleContent = pcfRuleEntity.getRuleContent();
            // Rules with empty content are left untouched.
            if (StringUtils.isEmpty(ruleContent)) {
                continue;
            }
            JSONObject defaultRuleContent = JSONArray.parseObject(ruleContent);
            // The "initialSyncPeriod" condition must exist, otherwise get(0) throws. Its value
            // becomes the date 400 days before today in yyyyMMdd, a comma, and the current day.
            if ("AUTH_INITIAL_SYNC_PERIOD".equals(pcfRuleEntity.getTriggerPoint())) {
                ((List<JSONObject>) (List) ((JSONArray) ((JSONObject) defaultRuleContent.get("conditions")).get("data")).stream().
                        filter(x -> ((JSONObject) x).get("name").equals("initialSyncPeriod")).collect(Collectors.toList())).get(0).
                        put("value", DateUtils.beforeNDaysDate("yyyyMMdd", 400) + "," + DateUtils.getCurrentDay());
                pcfRuleEntity.setRuleContent(defaultRuleContent.toJSONString());
            }
            // For these trigger points, the data-permission condition is set only when org ids
            // were found.
            if (("SERVICE_TRIGGER_VERIFY".equals(pcfRuleEntity.getTriggerPoint())
                    || "AUTH_CONFIG_CONDITIONS".equals(pcfRuleEntity.getTriggerPoint())
                    || "AUTH_NATURE_MONTH".equals(pcfRuleEntity.getTriggerPoint())
                    || "AUTH_WARN_DAYS".equals(pcfRuleEntity.getTriggerPoint())
                    || "AUTH_INITIAL_SYNC_PERIOD".equals(pcfRuleEntity.getTriggerPoint())
                    || "COMPLIANCE_DETAIL_CONFIG".equals(pcfRuleEntity.getTriggerPoint()))
                    && !StringUtils.isEmpty(orgIds)) {
                List<Object> dataOrg = ((JSONArray) ((JSONObject) defaultRuleContent.get("conditions")).get("data")).stream().
                        filter(x -> "dataPermission".equals(((JSONObject) x).get("property"))).collect(Collectors.toList());
                // Only the first condition whose property is dataPermission gets the ids. If none
                // exists, the content is re-serialized unchanged.
                if (!CollectionUtils.isEmpty(dataOrg)) {
                    ((JSONObject) dataOrg.get(0)).put("value", orgIds);
                }
                pcfRuleEntity.setRuleContent(defaultRuleContent.toJSONString());
            }
        }
    }

    /**
     * Builds the org-list request for the tenant with fixed app and request ids.
     */
    private String getOrgIds(Long groupId) {
        GetOrgListRequest getOrgListRequest = new GetOrgListRequest();
        getOrgListRequest.setGroupID(groupId);
        getOrgListRequest.setAppid("purconf");
        getOrgListRequest.setRid("purconf");
        try {
            // Puts a UserInfo carrying the tenant id into the holder before the remote call, so
            // the current context holds that tenant.
            UserInfo userInfo = new UserInfo();
            userInfo.setGroupId(groupId);
            userInfoHolder.put(userInfo);
            log.info("getOrgIds组装上下文，userInfoHolder.get():{}", userInfoHolder.get());
            GetOrgListResponse orgListResponse = orgClient.getOrgList(getOrgListRequest);
            List<OrgModel> orgModels = orgListResponse.getResult();
            // An empty org list yields null rather than an empty string.
            if (CollectionUtils.isEmpty(orgModels)) {
                return null;
            }
            // Joins the org struct ids with commas. For example, ids 11 and 12 give "11,12".
            return orgModels.stream().map(o -> o.getOrgStructId().toString()).collect(Collectors.joining(","));
        } catch (Exception e) {
            log.error("调用{}异常", orgClient.getClass().getCanonicalName(), e);
            return null;
        }
    }

    /**
     * entities holds the caller's existing query result. The callback receives groupId and
     * groupCode, and its result is merged into entities.
     */
    @Transactional
    public <R, I> void initRuleGroup(List<I> entities, String groupId, String groupCode,
                                     BiFunction<String, String, R> biFunction) {

        // A list that already holds a rule group entity needs no setup.
        if (!CollectionUtils.isEmpty(entities) && entities.get(0) instanceof PcfRuleGroupEntity) return;

        // Existing rules are kept as they are when the tenant already has a group with this code.
        // They are only filtered in memory and returned through the same list.
        if (!CollectionUtils.isEmpty(entities) && entities.get(0) instanceof PcfRuleEntity) {
            // 如果租户已有规则组，则只做过滤
            PcfRuleGroupExample pcfRuleGroupExample = new PcfRuleGroupExample();
            Long groupIdLong = Long.parseLong(groupId);
            pcfRuleGroupExample.or().andGroupIdEqualTo(groupIdLong).andRuleGroupCodeEqualTo(groupCode);
            if (!CollectionUtils.isEmpty(dao.selectByExample(pcfRuleGroupExample))) {
                filter(groupIdLong, (List<PcfRuleEntity>) entities);
                return;
            }
        }

        // Reached when entities is empty, or holds rules but no matching group exists.
        R r = biFunction.apply(groupId, groupCode);
        if (r != null) {
            if (r instanceof PcfRuleGroupEntity) {
                // Appends the created group, so the caller's list must be mutable.
                entities.add((I) r);
            }
            if (r instanceof List) {
                List<PcfRuleEntity> ruleEntities = (List<PcfRuleEntity>) r;
                // An empty caller list leaves nothing to merge into.
                if (CollectionUtils.isEmpty(entities)) {
                    return;
                }
                // For each returned rule, every caller entity with the same trigger point takes
                // that rule's content. For example, a returned AUTH_WARN_DAYS rule overwrites the
                // content of every AUTH_WARN_DAYS entity.
                ruleEntities.stream().forEach(ruleContent ->
                        ((List<PcfRuleEntity>) entities).stream().filter(entity -> entity.getTriggerPoint().equals(ruleContent.getTriggerPoint()))
                                .forEach(entity -> entity.setRuleContent(ruleContent.getRuleContent())));
            }
        }
    }

    /**
     * 校验发票自定义字段输入内容是否合规
     * 检查conditions.data中ext1-ext3的自定义字段：
     * extNName为字段名称，extNType为字段类型（含select时为单选/复选），extNValue为逗号分隔的预设值。
     *
     * @param content 规则内容json
     * @return 空串表示合规，否则为错误提示
     */
    public String checkContent(String content) {
        // content must parse and contain conditions.data, or the chained calls throw.
        JSONObject ruleContent = JSONObject.parseObject(content);
        final JSONArray data = ruleContent.getJSONObject("conditions").getJSONArray("data");
        final JSONObject jsonIsEnable = ((List<JSONObject>) (List) (data.stream().
                filter(x -> ((JSONObject) x).get("name").equals("enableExt")).collect(Collectors.toList()))).get(0);
        // Checks the three custom fields ext1 to ext3 in order and stops at the first violation.
        for (int i = 1; i < 4; i++) {
            //去查询下自定义字段来源，不管是否开启
            String extName = "ext" + i + "Name";
            String extType = "ext" + i + "Type";
            String extValue = "ext" + i + "Value";
            JSONObject jsonExtName = ((List<JSONObject>) (List) (data.stream().
                    filter(x -> ((JSONObject) x).get("name").equals(extName)).collect(Collectors.toList()))).get(0);
            // Only fields with a non-empty name are validated.
            if (jsonExtName.get("value") != null && !CommonUtils.isEmpty((String) jsonExtName.get("value"))) {
                // A 21-character name is rejected; 20 is accepted.
                if (((String) jsonExtName.get("value")).length() > 20) {
                    return "自定义字段名称长度需小于20字符";
                }
                //获取某自定义字段的类型
                JSONObject jsonExtType = ((List<JSONObject>) (List) (data.stream().
                        filter(x -> ((JSONObject) x).get("name").equals(extType)).collect(Collectors.toList()))).get(0);
                // A type value containing "select" requires preset values.
                if (jsonExtType != null && jsonExtType.get("value").toString().contains("select")) {
                    //单选类型，考虑预设值
                    JSONObject jsonExtValue = ((List<JSONObject>) (List) (data.stream().
                            filter(x -> ((JSONObject) x).get("name").equals(extValue)).collect(Collectors.toList()))).get(0);
                    if (jsonExtValue == null || CommonUtils.isEmpty((String) jsonExtValue.get("value"))) {
                        return "单选/复选类型请先设置值！";
                    }
                    // Presets are split on commas, and any piece over 20 characters is rejected.
                    long tooLongNums = Stream.of(((String) jsonExtValue.get("value")).split(",")).filter(x -> x.length() > 20).count();
                    if (tooLongNums > 0) {
                        return "自定义字段预设值长度需小于20字符";
                    }
                    // More than 100 pieces is rejected. For example, "a,b,c" counts 3, and
                    // String.split drops trailing empty pieces, so "a,b," counts 2.
                    long tooMuchNums = Stream.of(((String) jsonExtValue.get("value")).split(",")).count();
                    if (tooMuchNums > 100) {
                        return "自定义字段预设值最多100个";
                    }
                }
            }
        }
        // An empty string signals that all three fields passed.
        return "";
    }


}
