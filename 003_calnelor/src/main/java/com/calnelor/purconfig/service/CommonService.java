/*
 * Decides how a saved AUTH_CONDITION configuration affects auth conditions and publishes the
 * result as JSON to the "pim.deal.auth.satisfy.queue" topic. It also holds small helpers for
 * user-info checks, template-download responses and a number format check.
 * checkAuthConditionChange parses configContent, maps each business type to its warn day, and
 * calls setUpdateAuthSatisfyBean to choose between a company scope and a group scope before
 * sending.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.UpdateAuthSatisfyBean;
import com.calnelor.purconfig.client.model.MsDownloadTemplateModel;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.common.PurconfigConstant;
import com.calnelor.purconfig.repository.dao.PcfConfigItemDao;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonService {

    private static final Logger log = LoggerFactory.getLogger(CommonService.class);
    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    PcfConfigItemDao pcfConfigItemDao;

    /**
     * 检查是否对权限条件有影响
     * @param reqFrom 来源,新增/更新/删除
     * @param defaultConfigFlag 是否组配置
     * @param groupId 组id
     * @param companyIds 企业id集合
     * @param configContent 配置内容
     */
    public void checkAuthConditionChange(Integer reqFrom, Integer defaultConfigFlag, Long groupId, List<Long> companyIds, String configContent) {
        // When reqFrom matches none of create, update or delete, this empty bean is still
        // serialized and sent. The only path that sends nothing is the unchanged-text return
        // below.
        UpdateAuthSatisfyBean updateAuthSatisfyBean = new UpdateAuthSatisfyBean();
        if (PurconfigConstant.ReqFrom.CREATE.getValue().equals(reqFrom) || PurconfigConstant.ReqFrom.DELETE.getValue().equals(reqFrom)) {
            AllAuthConditionBean allAuthConditionBean = JsonUtils.writeJsonToObject(configContent, AllAuthConditionBean.class);
            // Collectors.toMap throws IllegalStateException on a duplicate business type and
            // NullPointerException on a null warnDay.
            Map<String, String> warnDayMap = allAuthConditionBean.getAllAuthConditionList().stream().collect(Collectors.toMap(r -> r.getBusinessType(), r -> r.getWarnDay()));
            updateAuthSatisfyBean = setUpdateAuthSatisfyBean(groupId, companyIds, allAuthConditionBean, warnDayMap);
        } else if (PurconfigConstant.ReqFrom.UPDATE.getValue().equals(reqFrom)) {
            if (PurConfigGroupConstant.DefaultConfigFlag.YES.equals(defaultConfigFlag)) {
                //组配置直接修改了
                AllAuthConditionBean allAuthConditionBean = JsonUtils.writeJsonToObject(configContent, AllAuthConditionBean.class);
                Map<String, String> warnDayMap = allAuthConditionBean.getAllAuthConditionList().stream().collect(Collectors.toMap(r -> r.getBusinessType(), r -> r.getWarnDay()));
                updateAuthSatisfyBean = setUpdateAuthSatisfyBean(groupId, companyIds, allAuthConditionBean, warnDayMap);
            } else {
                //非组配置，要和库中原有配置比较
                PcfConfigItemExample pcfConfigItemExample = new PcfConfigItemExample();
                // With no company ids, -1 is used, which is the company id
                // setUpdateAuthSatisfyBean treats as the group-level row. A stored row must exist,
                // because its content is read without a null check.
                pcfConfigItemExample.createCriteria().andGroupIdEqualTo(groupId).andCompanyIdEqualTo(CollectionUtils.isEmpty(companyIds) ? -1L : companyIds.get(0)).andConfigItemCodeEqualTo("AUTH_CONDITION");
                PcfConfigItemEntity pcfConfigItemEntity = this.pcfConfigItemDao.selectOneByExample(pcfConfigItemExample);
                // If the stored JSON text is identical, no message is published at all.
                if (pcfConfigItemEntity.getConfigContent().equals(configContent)) {
                    return;
                }
                Map<String, List<AllAuthConditionBean.AuthConditionInfo>> beforeBeanMap = JsonUtils.writeJsonToObject(pcfConfigItemEntity.getConfigContent(), AllAuthConditionBean.class).getAllAuthConditionList().stream().collect(Collectors.toMap(r -> r.getBusinessType(), r -> r.getAuthConditionList()));

                AllAuthConditionBean allAuthConditionBean = JsonUtils.writeJsonToObject(configContent, AllAuthConditionBean.class);
                Map<String, String> warnDayMap = allAuthConditionBean.getAllAuthConditionList().stream().collect(Collectors.toMap(r -> r.getBusinessType(), r -> r.getWarnDay()));
                // The conditions count as unchanged when both configs have the same number of
                // business types and each new type maps to an equal condition list in the old one.
                // A null condition bean is then sent with the new warnDayMap, so a change only to
                // warn days still reaches consumers.
                if (allAuthConditionBean.getAllAuthConditionList().size() == beforeBeanMap.size() && !allAuthConditionBean.getAllAuthConditionList().stream().anyMatch(r -> beforeBeanMap.get(r.getBusinessType()) == null || !beforeBeanMap.get(r.getBusinessType()).equals(r.getAuthConditionList()))) {
                    //没有改动
                    allAuthConditionBean = null;
                }
                updateAuthSatisfyBean = setUpdateAuthSatisfyBean(groupId, companyIds, allAuthConditionBean, warnDayMap);
            }
        }
        String msg = JsonUtils.writeObjectToJson(updateAuthSatisfyBean);
        this.rabbitmqService.sendByTopicExchange("pim.deal.auth.satisfy.queue", msg);
    }

    /**
     * With company ids, the scope is operateRange 2 and those ids are included. Without them, the
     * scope is operateRange 1 for the whole group, and every company that has its own
     * AUTH_CONDITION row (companyId other than -1) is listed as excluded.
     */
    private UpdateAuthSatisfyBean setUpdateAuthSatisfyBean(Long groupId, List<Long> companyIds, AllAuthConditionBean allAuthConditionBean, Map<String, String> warnDayMap) {
        UpdateAuthSatisfyBean updateAuthSatisfyBean = new UpdateAuthSatisfyBean();
        updateAuthSatisfyBean.setGroupId(groupId);
        if (CollectionUtils.isNotEmpty(companyIds)) {
            updateAuthSatisfyBean.setInCompanyIds(companyIds);
            updateAuthSatisfyBean.setOperateRange(2);
        } else {
            PcfConfigItemExample example = new PcfConfigItemExample();
            example.createCriteria().andGroupIdEqualTo(groupId).andConfigItemCodeEqualTo("AUTH_CONDITION")
            ;
            List<PcfConfigItemEntity> pcfConfigItemEntities = this.pcfConfigItemDao.selectByExampleWithBLOBs(example);
            updateAuthSatisfyBean.setOutCompanyIds(pcfConfigItemEntities.stream().filter(r -> r.getCompanyId() != -1).map(r -> r.getCompanyId()).collect(Collectors.toList()));
            updateAuthSatisfyBean.setOperateRange(1);
        }
        updateAuthSatisfyBean.setAllAuthConditionBean(allAuthConditionBean);
        updateAuthSatisfyBean.setWarnDayMap(warnDayMap);
        return updateAuthSatisfyBean;
    }

    /**
     * Returns true when the info is unusable: the object is null, orgIds is empty, or groupId,
     * sysUserId or sysUserName is missing. True means invalid.
     */
    public Boolean checkMsUserInfo(MsUserInfo msUserInfo) {
        return null == msUserInfo
                || CollectionUtils.isEmpty(msUserInfo.getOrgIds())
                || null == msUserInfo.getGroupId()
                || null == msUserInfo.getSysUserId()
                || null == msUserInfo.getSysUserName();
    }

    /**
     * 模板下载response封装
     *
     * @param key 模板文件key
     * @param fileDisplayName 文件显示名称
     */
    public MsGoodsTemplateResponse downloadTemplate(String key, String fileDisplayName) {
        // Wraps the single key and display name in a one-element list with a success code.
        MsGoodsTemplateResponse response = new MsGoodsTemplateResponse();
        List<MsDownloadTemplateModel> templateModels = Lists.newArrayList();
        MsDownloadTemplateModel templateModel = new MsDownloadTemplateModel();
        templateModel.key(key).fileDisplayName(fileDisplayName);
        templateModels.add(templateModel);
        return response.code(ResultCode.SUCCESS.getCode()).message("下载成功").result(templateModels);
    }

    /**
     * The whole string must match: one or more zeros with an optional fractional part, or exactly
     * "1". "0", "00.25" and "0.5" pass; "1.0", ".5", "0." and blank text fail.
     */
    public static boolean validateNumber(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        }
        return str.matches("0+(\\.[0-9]+)?") || str.matches("1");
    }
}
