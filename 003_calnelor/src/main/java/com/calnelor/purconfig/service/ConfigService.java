/*
 * Answers per-group purchaser configuration queries by reading rule groups and their rules from
 * the database and pulling values out of each rule's content. Each public method first selects the
 * rule groups for the request's group id and a rule group code, highest RULE_GROUP_PRIORITY first,
 * then looks up the rule for one trigger point inside each group. Most methods then keep only
 * results whose rule's data permission lists the caller's company or org id. The tax-number
 * methods resolve each tax number to a company through getGroupIdByTaxNos and match it with
 * coversCompany. Replies carry ResultCode.SUCCESS, or DATA_IS_WRONG when a group or rule is
 * missing or not unique.
 */
package com.calnelor.purconfig.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.bss.external.client.model.CompanyModel;
import com.calnelor.bss.external.client.model.GetCompanyInfoRequest;
import com.calnelor.bss.external.client.model.GetCompanyInfoResponse;
import com.calnelor.phoenix.file.utils.CommonTools;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.CompanyClient;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetAuthConditionRequest;
import com.calnelor.purconfig.client.model.MsGetAuthInitialSyncPeriodRequest;
import com.calnelor.purconfig.client.model.MsGetAuthNatureMonthRequest;
import com.calnelor.purconfig.client.model.MsGetAuthWarnDaysRequest;
import com.calnelor.purconfig.client.model.MsGetRecogExtFieldRequest;
import com.calnelor.purconfig.client.model.MsGetRecogForceDataPermissionRequest;
import com.calnelor.purconfig.client.model.MsGetRecogSendVerifyRequest;
import com.calnelor.purconfig.client.model.MsGetRuleContentDataByServiceRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.cfg.CfgDto;
import com.calnelor.purconfig.common.RuleContentTools;
import com.calnelor.purconfig.common.utils.CfgDataUtils;
import com.calnelor.purconfig.constant.DefaultConfigFlag;
import com.calnelor.purconfig.constant.RuleGroupStatus;
import com.calnelor.purconfig.repository.dao.PcfRuleDao;
import com.calnelor.purconfig.repository.dao.PcfRuleGroupDao;
import com.calnelor.purconfig.repository.model.PcfRuleEntity;
import com.calnelor.purconfig.repository.model.PcfRuleExample;
import com.calnelor.purconfig.repository.model.PcfRuleGroupEntity;
import com.calnelor.purconfig.repository.model.PcfRuleGroupExample;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigService extends BaseService{
    private static final Logger logger = LoggerFactory.getLogger(ConfigService.class);

    /**
     * Queried first by every public method to find the rule groups for a group id and rule group
     * code.
     */
    @Autowired
    private PcfRuleGroupDao ruleGroupDao;

    /**
     * Queried once per rule group to fetch the rule for a trigger point; every method expects at
     * most one row per group and trigger point.
     */
    @Autowired
    private PcfRuleDao ruleDao;

    /**
     * Used only by getGroupIdByTaxNos, once per non-empty tax number.
     */
    @Autowired
    private CompanyClient companyClient;
    /**
     * 信息查询 session
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;

    /**
     * Whether a rule's data permission (a comma-separated list of org ids) covers the company.
     */
    private static boolean coversCompany(String orgIds, CompanyModel company) {
        // Splits on bare commas with no trimming, so "1001,1002" covers company id 1002, but
        // "1001, 1002" does not, because the piece is " 1002". Both orgIds and the company id must
        // be non-null or this throws.
        return Arrays.asList(orgIds.split(",")).contains(company.getCompanyId().toString());
    }

    /**
     * 通过公司税号查询集团id
     * @param purchaserTaxNos
     * @param groupId
     * @return
     */
    private List<CompanyModel> getGroupIdByTaxNos(List<String> purchaserTaxNos, Long groupId) {
        // Collects one CompanyModel per tax number that resolves; callers in this class pass a
        // single tax number and read only element 0.
        List<CompanyModel> resultList = Lists.newArrayList();
        try {
            // Null or empty tax numbers are filtered out, so they produce no lookup and no entry
            // in the result.
            purchaserTaxNos.parallelStream()
                    .filter(r -> !CommonUtils.isEmpty(r))
                    .forEach(r -> {
                        GetCompanyInfoRequest request = new GetCompanyInfoRequest();
                        // Each request gets a request id built from the current time string.
                        request.setRid(DateUtils.curDateMselStr17());
                        request.setAppid("phoenix-purconfig-service");
                        request.setDataType(GetCompanyInfoRequest.DataTypeEnum.TAXNUM);
                        request.setDataValue(r);

                        //组装用户上下文
                        UserInfo userInfo = new UserInfo();
                        // A fresh context holding only the caller's group id is stored in the
                        // holder before getCompanyInfo is called; the log line reads it back.
                        userInfo.setGroupId(groupId);
                        userInfoHolder.put(userInfo);
                        logger.info("getGroupIdByTaxNos组装上下文，userInfoHolder.get():{}", userInfoHolder.get());

                        GetCompanyInfoResponse response = companyClient.getCompanyInfo(request);
                        // Only a success code with a non-null result is kept; any other reply is
                        // dropped without logging, so the list can be shorter than the input.
                        if(response.getCode().intValue() == ErrorCodeEnum.SUCCESS.code() && response.getResult() != null){
                            CompanyModel companyModel = response.getResult();
                            resultList.add(companyModel);
                        }
                    });
            logger.info("查询公司对应集团id返回结果：{}", JsonUtils.writeObjectToJson(resultList));
        }catch (Exception e){
            logger.error("查询公司对应集团id异常！！！", e);
        }
        return resultList;
    }
    /**
     * 查询前台识别拓展字段配置
     * @param request
     * @return
     */
    public Response<List<CfgDto>> getRecogExtField(MsGetRecogExtFieldRequest request) {
        Response<List<CfgDto>> response = new Response<List<CfgDto>>();
        PcfRuleExample example0 = new PcfRuleExample();
        JSONArray data = new JSONArray();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria = example.createCriteria();

        logger.info("getRecogExtField: input param: "+ request.toString());

        // The group id must be a numeric string; Long.parseLong throws on null or non-numeric
        // input, and this method does not catch it.
        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        criteria.andRuleGroupCodeEqualTo("RECOG_CONFIG");
        // Puts the highest-priority group first, so entities.get(0) below is the group that wins.
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        // When the group has no RECOG_CONFIG group, the method falls back to the single rule
        // marked DefaultConfigFlag.DEFAULT for this trigger point, which is not tied to any group.
        if(entities.size() < 1){
            PcfRuleExample example1 = new PcfRuleExample();
            PcfRuleExample.Criteria criteria11 = example1.createCriteria();
            criteria11.andTriggerPointEqualTo("RECOG_EXT_FIELD_CONFIG");
            criteria11.andDefaultConfigEqualTo(DefaultConfigFlag.DEFAULT);

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example1);
            // The fallback needs exactly one default rule; zero or several give DATA_IS_WRONG with
            // no result.
            if (ruleEntities.size() != 1) {
                response.setCode(ResultCode.DATA_IS_WRONG.getCode());
                response.setMessage(ResultCode.DATA_IS_WRONG.getMessage() + ": Rule Is Invalid");
                return response;
            }

            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);
            // The same three keys, name, op and value, are passed in both branches, so both return
            // conditions in the same shape.
            List<String> keyFilters = new ArrayList<>();
            keyFilters.add("name");
            keyFilters.add("op");
            keyFilters.add("value");

            data = RuleContentTools.getConditionFromRuleContent(
                    pcfRuleEntity.getRuleContent(), keyFilters);
        }
        else {
            // Only the top-priority group is consulted here; lower-priority groups are ignored,
            // unlike the auth lookups, which walk every group.
            PcfRuleGroupEntity entity = entities.get(0);
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();
            criteria0.andRuleGroupIdEqualTo(entity.getId());
            criteria0.andTriggerPointEqualTo("RECOG_EXT_FIELD_CONFIG");

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);
            // The top group must hold exactly one RECOG_EXT_FIELD_CONFIG rule; there is no
            // fallback to the default rule at this point.
            if (ruleEntities.size() != 1) {
                response.setCode(ResultCode.DATA_IS_WRONG.getCode());
                response.setMessage(ResultCode.DATA_IS_WRONG.getMessage() + ": Rule Is Invalid");
                return response;
            }

            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);
            List<String> keyFilters = new ArrayList<>();
            keyFilters.add("name");
            keyFilters.add("op");
            keyFilters.add("value");

            data = RuleContentTools.getConditionFromRuleContent(
                    pcfRuleEntity.getRuleContent(), keyFilters);
        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());
        // CfgDataUtils.getData turns the extracted condition array into the CfgDto list returned
        // to the caller.
        response.setResult(CfgDataUtils.getData(data));

        return response;
    }

    /**
     * 查询是否能强制覆盖数据权限
     * @param request
     * @return
     */
    public MsGeneralResponse getRecogForceDataPermission(MsGetRecogForceDataPermissionRequest request) {
        JSONObject retJson = new JSONObject();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getRecogForceDataPermission: input param: "+ request.toString());

        // Seeding the key with an empty string means a successful reply always contains
        // forceDataPermission, even when no group sets it.
        retJson.put("forceDataPermission","");

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        criteria.andRuleGroupCodeEqualTo("RECOG_CONFIG");
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        // Unlike getRecogExtField there is no default-rule fallback; a group with no RECOG_CONFIG
        // group is reported as an error.
        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        // Groups are walked in priority order, and the first rule with a non-empty
        // forceDataPermission value wins because of the break below.
        for(PcfRuleGroupEntity entity : entities){
            // The example is reused across iterations, so clear() drops the previous group's
            // criteria before new ones are built.
            example0.clear();
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();
            criteria0.andRuleGroupIdEqualTo(entity.getId());
            criteria0.andTriggerPointEqualTo("RECOG_DETAIL_CONFIG");
            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            // A group visited before a match that lacks exactly one RECOG_DETAIL_CONFIG rule
            // aborts the whole call; groups after the winning one are never checked.
            if (ruleEntities.size() != 1) {
                msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
                msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage() + ": Rule Is Invalid");
                return msGeneralResponse;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);
            // Reads the value stored under the key forceDataPermission; an empty value makes the
            // loop move on to the next group.
            String warnDays = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(),"forceDataPermission");

            if(!CommonTools.isEmpty(warnDays)) {
                retJson.put("forceDataPermission",warnDays);
                break;
            }
        }

        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJson);

        return msGeneralResponse;
    }

    /**
     * 查询认证结果提醒天数
     * @param request
     * @return
     */
    public MsGeneralResponse getAuthWarnDays(MsGetAuthWarnDaysRequest request) {
        // Holds one {purchaserTaxNo, warnDays} object per covered tax number per group.
        JSONArray retJArray = new JSONArray();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getAuthWarnDays: input param: "+ request.toString());

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        criteria.andRuleGroupCodeEqualTo("AUTH_CONFIG");
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        // Every group contributes, so a tax number covered by two groups yields two entries, the
        // higher-priority group's first.
        for(PcfRuleGroupEntity entity : entities){
            example0.clear();
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();

            criteria0.andRuleGroupIdEqualTo(entity.getId());
            criteria0.andTriggerPointEqualTo("AUTH_WARN_DAYS");

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            // One bad group fails the whole call, and entries already gathered from earlier groups
            // are discarded.
            if (ruleEntities.size() != 1) {
                msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
                msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage() + ": Rule Is Invalid");
                return msGeneralResponse;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);

            String warnDays = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(),"warnDays");
            // The dataPermission property names a key in the rule content. The value under that
            // key is the comma-separated list of org ids this rule applies to.
            String dataPerm = RuleContentTools.getKeyFromRuleContentByProperty(
                    pcfRuleEntity.getRuleContent(), "dataPermission");
            String orgId = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(), dataPerm);

            // Each tax number is resolved on its own, so there is one remote lookup per tax number
            // per group; for example, 2 groups and 3 tax numbers make 6 getCompanyInfo calls.
            for(String taxNo:request.getPurchaserTaxNo()) {
                List<String> taxNos = new ArrayList<>();
                taxNos.add(taxNo);
                // The request's group id is parsed again here and goes into the context set by
                // getGroupIdByTaxNos.
                List<CompanyModel> groupIds = getGroupIdByTaxNos(taxNos, Long.parseLong(request.getGroupId()));
                // The company id is compared with each of the rule's org ids as a string, so both
                // must be formatted identically to match.
                if(!groupIds.isEmpty() && coversCompany(orgId, groupIds.get(0))) {
                    // A covered tax number is still left out when the rule has no warnDays value.
                    if(!CommonTools.isEmpty(warnDays)) {
                        JSONObject retJson = new JSONObject();
                        retJson.put("purchaserTaxNo",taxNo);
                        retJson.put("warnDays",warnDays);
                        retJArray.add(retJson);
                    }
                }
            }
        }

        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJArray);

        return msGeneralResponse;
    }

    /**
     * 查询初次同步时的时间范围
     * @param request
     * @return
     */
    public MsGeneralResponse getInitialSyncPeriod(MsGetAuthInitialSyncPeriodRequest request) {
        JSONArray retJArray = new JSONArray();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getInitialSyncPeriod: input param: "+ request.toString());

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        criteria.andRuleGroupCodeEqualTo("AUTH_CONFIG");
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        // Same flow as getAuthWarnDays, but against the AUTH_INITIAL_SYNC_PERIOD trigger point of
        // each AUTH_CONFIG group.
        for(PcfRuleGroupEntity entity : entities){
            example0.clear();
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();

            criteria0.andRuleGroupIdEqualTo(entity.getId());
            criteria0.andTriggerPointEqualTo("AUTH_INITIAL_SYNC_PERIOD");

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            // Any group without exactly one AUTH_INITIAL_SYNC_PERIOD rule ends the call with
            // DATA_IS_WRONG.
            if (ruleEntities.size() != 1) {
                msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
                msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage() + ": Rule Is Invalid");
                return msGeneralResponse;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);

            // Read once per rule and shared by every tax number that the rule covers.
            String initialSyncPeriod = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(),"initialSyncPeriod");
            String dataPerm = RuleContentTools.getKeyFromRuleContentByProperty(
                    pcfRuleEntity.getRuleContent(), "dataPermission");
            // The rule's data permission property names a key, and the value under that key is the
            // comma-separated org id list checked by coversCompany.
            String orgId = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(), dataPerm);
            // Each tax number triggers its own company lookup; a tax number that resolves to no
            // company is skipped.
            for(String taxNo:request.getPurchaserTaxNo()) {
                List<String> taxNos = new ArrayList<>();
                taxNos.add(taxNo);
                List<CompanyModel> groupIds = getGroupIdByTaxNos(taxNos, Long.parseLong(request.getGroupId()));
                if(!groupIds.isEmpty() && coversCompany(orgId, groupIds.get(0))) {
                    // An empty period drops the entry even for a covered tax number, so the reply
                    // may be an empty array with a success code.
                    if(!CommonTools.isEmpty(initialSyncPeriod)) {
                        JSONObject retJson = new JSONObject();
                        retJson.put("initialSyncPeriod", initialSyncPeriod);
                        retJson.put("purchaserTaxNo", taxNo);
                        retJArray.add(retJson);
                    }
                }
            }
        }

        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJArray);

        return msGeneralResponse;
    }

    /**
     * 查询认证自然月份
     * @param request
     * @return
     */
    public MsGeneralResponse getAuthNatureMonth(MsGetAuthNatureMonthRequest request) {
        JSONArray retJArray = new JSONArray();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getAuthNatureMonth: input param: "+ request.toString());

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        criteria.andRuleGroupCodeEqualTo("AUTH_CONFIG");
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        // Walks every AUTH_CONFIG group in priority order and collects entries from each, as the
        // other auth lookups do.
        for(PcfRuleGroupEntity entity : entities){
            example0.clear();
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();

            criteria0.andRuleGroupIdEqualTo(entity.getId());
            // The rule for the natural month lives under the AUTH_NATURE_MONTH trigger point.
            criteria0.andTriggerPointEqualTo("AUTH_NATURE_MONTH");

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            if (ruleEntities.size() != 1) {
                msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
                msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage() + ": Rule Is Invalid");
                return msGeneralResponse;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);

            // The value is read from the rule content key naturalMonth and returned under the same
            // key.
            String authNatureMonth = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(),"naturalMonth");
            String dataPerm = RuleContentTools.getKeyFromRuleContentByProperty(
                    pcfRuleEntity.getRuleContent(), "dataPermission");
            // The org id list comes through the key that the rule's dataPermission property names.
            String orgId = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(), dataPerm);

            for(String taxNo:request.getPurchaserTaxNo()) {
                List<String> taxNos = new ArrayList<>();
                taxNos.add(taxNo);
                List<CompanyModel> groupIds = getGroupIdByTaxNos(taxNos, Long.parseLong(request.getGroupId()));
                // An entry is added only when the company resolves and its id appears in the
                // rule's org id list.
                if(!groupIds.isEmpty() && coversCompany(orgId, groupIds.get(0))) {
                    if(!CommonTools.isEmpty(authNatureMonth)) {
                        JSONObject retJson = new JSONObject();
                        retJson.put("naturalMonth", authNatureMonth);
                        retJson.put("purchaserTaxNo", taxNo);
                        retJArray.add(retJson);
                    }
                }
            }
        }

        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJArray);

        return msGeneralResponse;
    }

    /**
     * 查询认证触发条件
     * @param request
     * @return
     */
    public MsGeneralResponse getAuthCondition(MsGetAuthConditionRequest request) {
        JSONArray retJArray = new JSONArray();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getAuthCondition: input param: "+ request.toString());

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        criteria.andRuleGroupCodeEqualTo("AUTH_CONFIG");
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        for(PcfRuleGroupEntity entity : entities){
            example0.clear();
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();

            criteria0.andRuleGroupIdEqualTo(entity.getId());
            // Reads the AUTH_CONFIG_CONDITIONS rule of each group; a missing or duplicated rule
            // fails the whole call.
            criteria0.andTriggerPointEqualTo("AUTH_CONFIG_CONDITIONS");

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            if (ruleEntities.size() != 1) {
                msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
                msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                        + ": Rule Is Invalid");
                return msGeneralResponse;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);

            // Only name and value are passed as key filters here, while getRecogExtField also
            // passes op.
            List<String> keyFilters = new ArrayList<>();
            keyFilters.add("name");
            keyFilters.add("value");

            String dataPerm = RuleContentTools.getKeyFromRuleContentByProperty(
                    pcfRuleEntity.getRuleContent(), "dataPermission");
            String orgId = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(), dataPerm);
            for(String taxNo:request.getPurchaserTaxNo()) {
                List<String> taxNos = new ArrayList<>();
                taxNos.add(taxNo);
                List<CompanyModel> groupIds = getGroupIdByTaxNos(taxNos, Long.parseLong(request.getGroupId()));
                // There is no emptiness check, so every covered tax number gets an entry, even
                // when the extracted condition array is empty.
                if(!groupIds.isEmpty() && coversCompany(orgId, groupIds.get(0))) {
                    JSONObject retJObj = new JSONObject();
                    // The conditions are extracted again for each matching tax number from the
                    // same rule content, so identical arrays repeat across entries.
                    JSONArray authCondition = RuleContentTools.getConditionFromRuleContent(
                            pcfRuleEntity.getRuleContent(), keyFilters);
                    retJObj.put("authCondition", authCondition);
                    retJObj.put("purchaserTaxNo",taxNo);
                    retJArray.add(retJObj);
                }
            }
        }

        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJArray);

        return msGeneralResponse;
    }

    /**
     * 查询是否发送验签结果
     * @param request
     * @return
     */
    public MsGeneralResponse getRecogSendVerifyResult(MsGetRecogSendVerifyRequest request) {
        JSONArray retJArray = new JSONArray();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getRecogSendVerifyResult: input param: "+ request.toString());

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        // Looks up VERIFY_CONFIG groups and matches on the internal org ids given in the request;
        // no company lookup takes place.
        criteria.andRuleGroupCodeEqualTo("VERIFY_CONFIG");
        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        for(PcfRuleGroupEntity entity : entities){
            example0.clear();
            PcfRuleExample.Criteria criteria0 = example0.createCriteria();

            criteria0.andRuleGroupIdEqualTo(entity.getId());
            // Each group must hold exactly one SERVICE_TRIGGER_VERIFY rule, or the call ends with
            // DATA_IS_WRONG.
            criteria0.andTriggerPointEqualTo("SERVICE_TRIGGER_VERIFY");

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            if (ruleEntities.size() != 1) {
                msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
                msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                        + ": Rule Is Invalid");
                return msGeneralResponse;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);

            String service = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(),"triggerService");
            // The check is a substring test, so a triggerService of "recog,auth" passes while
            // "auth" alone skips the rule; the value must be non-null.
            if(service.contains("recog")) {
                String dataPermKey = RuleContentTools.getKeyFromRuleContentByProperty(
                        pcfRuleEntity.getRuleContent(), "dataPermission");
                String dataPerm = RuleContentTools.getValueFromRuleContentByKey(
                        pcfRuleEntity.getRuleContent(), dataPermKey);

                for(String internalOrgId:request.getInternalOrgId()) {
                    // Each requested org id is compared with the whole data permission value, not
                    // split on commas; a rule holding "1001,1002" matches only the literal id
                    // "1001,1002".
                    if(internalOrgId.equals(dataPerm)) {
                        JSONObject retJObj = new JSONObject();
                        // A null key filter is passed, so the conditions come back without the
                        // name or value filtering that the other lookups request.
                        JSONArray authCondition = RuleContentTools.getConditionFromRuleContent(
                                pcfRuleEntity.getRuleContent(), null);
                        retJObj.put("send", authCondition);
                        retJObj.put("internalOrgId", internalOrgId);
                        retJArray.add(retJObj);
                        // At most one entry per group: after the first matching org id the
                        // remaining ids are not checked against this rule.
                        break;
                    }
                }
            }
        }

        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJArray);

        return msGeneralResponse;
    }

    /**
     * 根据 服务编码 触发点 规则组business group id 查询 conditions and actions
     * @param request
     * @return
     */
    public MsGeneralResponse getRuleContentDataByService(MsGetRuleContentDataByServiceRequest request) {
        JSONArray retJArray = new JSONArray();
        MsGeneralResponse msGeneralResponse = new MsGeneralResponse();

        PcfRuleExample example0 = new PcfRuleExample();

        PcfRuleGroupExample example = new PcfRuleGroupExample();
        PcfRuleGroupExample.Criteria criteria =
                example.createCriteria();

        logger.info("getRuleContentDataByService: input param: "+ request.toString());

        criteria.andGroupIdEqualTo(
                Long.parseLong(request.getGroupId()));
        // The rule group code and the trigger point both come from the caller instead of being
        // fixed as in the other lookups.
        criteria.andRuleGroupCodeEqualTo(request.getRuleGroupCode());
        // Only groups whose status is RuleGroupStatus.ON are considered.
        criteria.andRuleGroupStatusEqualTo(RuleGroupStatus.ON);

        example.setOrderByClause("RULE_GROUP_PRIORITY DESC");
        List<PcfRuleGroupEntity> entities = ruleGroupDao.selectByExample(example);

        if(entities.size() < 1){
            msGeneralResponse.setCode(ResultCode.DATA_IS_WRONG.getCode());
            msGeneralResponse.setMessage(ResultCode.DATA_IS_WRONG.getMessage()
                    +": Rule Group Is Invalid");
            return msGeneralResponse;
        }
        // Set to 1 once any org id matches; the check at the top of the loop then stops before the
        // next group, so only the first matching group contributes.
        int findRule = 0;
        for(PcfRuleGroupEntity entity : entities){
            if(findRule == 1) {
                break;
            }
            example0.clear();

            PcfRuleExample.Criteria criteria0 = example0.createCriteria();

            criteria0.andRuleGroupIdEqualTo(entity.getId());
            criteria0.andTriggerPointEqualTo(request.getTriggerPoint());

            List<PcfRuleEntity> ruleEntities =  ruleDao.selectByExample(example0);

            // Unlike the other lookups, a group without exactly one rule for the trigger point is
            // skipped instead of failing the call.
            if (ruleEntities.size() != 1) {
                continue;
            }
            PcfRuleEntity pcfRuleEntity = ruleEntities.get(0);

            String service = RuleContentTools.getValueFromRuleContentByKey(
                    pcfRuleEntity.getRuleContent(),"triggerService");
            // An empty triggerService matches every requested service; otherwise the requested
            // service must be a substring of it. A null triggerService would throw here.
            if("".equals(service) || service.contains(request.getTriggerService())) {
                String dataPermKey = RuleContentTools.getKeyFromRuleContentByProperty(
                        pcfRuleEntity.getRuleContent(), "dataPermission");
                String dataPerm = RuleContentTools.getValueFromRuleContentByKey(
                        pcfRuleEntity.getRuleContent(), dataPermKey);

                for(String internalOrgId:request.getInternalOrgId()) {
                    // The data permission is split on bare commas for each requested org id, with
                    // no trimming, so spaces around ids prevent a match.
                    String[] dataPermList = dataPerm.split(",");
                    for(String oneDataPerm: dataPermList) {
                        // For example, a data permission of "A,B" and a request of ["B","C","A"]
                        // add entries for B and A, in request order, all from the same group.
                        if(internalOrgId.equals(oneDataPerm)) {
                            JSONObject retJObj = new JSONObject();
                            JSONArray condition = RuleContentTools.getConditionFromRuleContent(
                                    pcfRuleEntity.getRuleContent(), null);
                            JSONArray action = RuleContentTools.getActionFromRuleContent(
                                    pcfRuleEntity.getRuleContent(), null);

                            retJObj.put("conditions", condition);
                            retJObj.put("actions", action);
                            retJObj.put("internalOrgId", internalOrgId);
                            retJArray.add(retJObj);
                            findRule = 1;
                            // Stops scanning this org id's pieces once it matches, so each
                            // requested org id adds at most one entry; duplicate ids in the
                            // request each add their own.
                            break;
                        }
                    }
                }
            }

        }

        // Success is returned even when no group matched, with an empty array as the result.
        msGeneralResponse.setCode(ResultCode.SUCCESS.getCode());
        msGeneralResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msGeneralResponse.setResult(retJArray);

        return msGeneralResponse;
    }

}
