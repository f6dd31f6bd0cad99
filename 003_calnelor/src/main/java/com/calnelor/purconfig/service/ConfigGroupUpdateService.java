/*
 * Applies an edit to an existing configuration group and its items. updateConfigGroup requires a
 * group id. getConfigGroupEntity then loads the stored group, checks code, permission and
 * parameters, and rewrites its scope and audit fields in memory. getConfigItems builds item
 * entities that copy the group's group id, company id and org id, so it must run after the group
 * has been rewritten. Both results reach ConfigGroupService in one save call. PurConfigException
 * passes through, while other exceptions are logged and become SYSTEM_INNER_ERROR.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItem;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.common.enums.PurConfigResultCode;
import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.purconfig.repository.dao.PcfConfigItemDao;
import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 配置组修改逻辑
 */
@Service
public class ConfigGroupUpdateService {
    private static final Logger log = LoggerFactory.getLogger(ConfigGroupUpdateService.class);

    @Autowired
    private ConfigGroupService configGroupService;
    @Autowired
    private PcfConfigItemDao pcfConfigItemDao;
    @Autowired
    OrganizeService organizeService;

    public MsGeneralResponse updateConfigGroup(MsConfigGroupRequest request) {
        try {
            log.debug("updateConfigGroup request：{}", request);
            // This is checked first, so an update without an id fails with CG_ID_ENTRY_ERROR
            // before any lookup.
            if (null == request.getConfigGroupId()) {
                throw new PurConfigException(PurConfigResultCode.CG_ID_ENTRY_ERROR);
            }

            //1.查询配置组，并判断参数是否合法
            PcfConfigGroupEntity configGroupEntity = getConfigGroupEntity(request);
            //2.查询配置项，并判断参数是否合法
            List<PcfConfigItemEntity> configItems = getConfigItems(request, configGroupEntity);
            //3.保存配置
            configGroupService.updateConfigGroupAndConfigItems(configGroupEntity, configItems);

            MsGeneralResponse response = new MsGeneralResponse();
            response.code(ResultCode.SUCCESS.code())
                    .message(ResultCode.SUCCESS.message());
            return response;
        } catch (Exception e) {
            if (e instanceof PurConfigException) {
                throw (PurConfigException) e;
            }
            log.error("getConfigItems error:{}", e);
            throw new PurConfigException(ResultCode.SYSTEM_INNER_ERROR);
        }
    }

    // 获得配置组实例，并校验有效性
    public PcfConfigGroupEntity getConfigGroupEntity(MsConfigGroupRequest request) throws Exception {
        PcfConfigGroupEntity updateConfigGroupEntity = configGroupService.getPcfConfigGroupEntity(request.getConfigGroupId());

        // The stored group must exist, and the request code must equal the stored code, so an
        // update cannot move a group to another group code.
        AssertTools.notNull(updateConfigGroupEntity, ResultCode.DATA_NOT_FOUND);
        AssertTools.notEmpty(request.getConfigGroupCode(), PurConfigResultCode.CG_GROUPCODE_EMPTY_ERROR);
        AssertTools.isTrue(request.getConfigGroupCode().equals(updateConfigGroupEntity.getConfigGroupCode()), PurConfigResultCode.CG_GROUPCODE_DATA_ERROR);
        // A default group passes for any user. Otherwise the stored org id must be among the
        // user's org ids: orgStructId 5 passes for orgIds [3, 5].
        AssertTools.isTrue((updateConfigGroupEntity.getDefaultConfigFlag().equals(PurConfigGroupConstant.DefaultConfigFlag.YES) || request.getUserInfo().getOrgIds().contains(updateConfigGroupEntity.getOrgStructId())), PurConfigResultCode.NO_OPERATION_PERMISSION);

        // The stored range, not the request, picks the branch below: a GROUP group stays at group
        // level, and any other value is rewritten to COMPANY.
        Integer configGroupRange = updateConfigGroupEntity.getConfigGroupRange();

        checkParams(request, configGroupRange);

        // A group-level group is re-bound to the user's group. Its creator and create time are
        // replaced by the current user and now, and its org id is resolved from the group id.
        if (PurConfigGroupConstant.ConfigGroupRange.GROUP.equals(configGroupRange)) {
            updateConfigGroupEntity.setConfigGroupRange(PurConfigGroupConstant.ConfigGroupRange.GROUP);
            updateConfigGroupEntity.setGroupId(request.getUserInfo().getGroupId());
            updateConfigGroupEntity.setEditFlag(PurConfigGroupConstant.EditFlag.EDIT_NOT_DELETE);
            updateConfigGroupEntity.setCreateUserId(request.getUserInfo().getSysUserId());
            updateConfigGroupEntity.setCreateUserName(request.getUserInfo().getSysUserName());
            updateConfigGroupEntity.setCreateTime(new Date());
            updateConfigGroupEntity.setConfigLevel(PurConfigGroupConstant.ConfigLevel.GROUP);
            updateConfigGroupEntity.setOrgStructId(organizeService.getGroupOrgId(request.getUserInfo().getGroupId()));
        } else {
            // Without effect ranges, the stored company, tax data and org stay as they are, and
            // only range, edit flag and level are reset.
            if (!CommonUtils.isEmpty(request.getEffectRanges())) {
                log.info("getConfigGroupEntity 进入生效范围修改逻辑，EffectRanges: {}", request.getEffectRanges());
                //校验参数
                Map<String, Org> orgContentBeanMap = configGroupService.checkOrg(request);
                // Only the first effect range is read, and for COMPANY groups checkParams has
                // already rejected more than one. The org map is then read with the company id as
                // text, e.g. "101" for company 101.
                Company companyInfo = organizeService.getCompanyInfo(Long.parseLong(request.getEffectRanges().get(0)), request.getUserInfo().getGroupId());
                AssertTools.notNull(companyInfo, PurConfigResultCode.CG_EFFECTRANGES_DATA_ERROR);
                updateConfigGroupEntity.setCompanyId(companyInfo.getCompanyId());
                updateConfigGroupEntity.setGroupId(request.getUserInfo().getGroupId());
                updateConfigGroupEntity.setPurchaserName(companyInfo.getCompanyName());
                updateConfigGroupEntity.setPurchaserTaxNo(companyInfo.getTaxNum());
                updateConfigGroupEntity.setOrgStructId(orgContentBeanMap.get(companyInfo.getCompanyId().toString()).getOrgId());
            }
            updateConfigGroupEntity.setConfigGroupRange(PurConfigGroupConstant.ConfigGroupRange.COMPANY);
            updateConfigGroupEntity.setEditFlag(PurConfigGroupConstant.EditFlag.EDIT_AND_DELETE);
            updateConfigGroupEntity.setConfigLevel(PurConfigGroupConstant.ConfigLevel.COMPANY);
        }
        updateConfigGroupEntity.setConfigGroupComment(request.getConfigGroupComment());
        updateConfigGroupEntity.setConfigGroupName(request.getConfigGroupName());
        // Every edited group stops being a default one, so once saved, later edits need the org
        // match in the permission check.
        updateConfigGroupEntity.setDefaultConfigFlag(PurConfigGroupConstant.DefaultConfigFlag.NO);
        updateConfigGroupEntity.setUpdateTime(new Date());
        updateConfigGroupEntity.setUpdateUserId(request.getUserInfo().getSysUserId());
        updateConfigGroupEntity.setUpdateUserName(request.getUserInfo().getSysUserName());
        return updateConfigGroupEntity;
    }

    /**
     * Returns null for no items. An item with an id must already exist, belong to this group and
     * keep its item code; an item without an id becomes a new entity with creator fields set.
     * Every entity then takes the new content, updater fields and the rewritten group's group,
     * company and org ids.
     */
    private List<PcfConfigItemEntity> getConfigItems(MsConfigGroupRequest request, PcfConfigGroupEntity configGroupEntity) {
        List<MsConfigItem> configItems = request.getConfigItems();
        if (CommonUtils.isEmpty(configItems)) {
            return null;
        }
        List<PcfConfigItemEntity> list = Lists.newArrayList();
        for (MsConfigItem configItem : configItems) {
            PcfConfigItemEntity saveOrUpdateEntity = new PcfConfigItemEntity();
            if (null != configItem.getConfigItemId()) {
                saveOrUpdateEntity = pcfConfigItemDao.selectByPrimaryKey(configItem.getConfigItemId());
                AssertTools.notNull(saveOrUpdateEntity, PurConfigResultCode.ITEM_NOT_FOUND_ERROR);
                // This compares with the group entity's id, so an item id from another group fails
                // with the same ITEM_NOT_FOUND_ERROR as a missing item.
                AssertTools.isTrue(configGroupEntity.getId().equals(saveOrUpdateEntity.getConfigGroupId()), PurConfigResultCode.ITEM_NOT_FOUND_ERROR);
                AssertTools.isTrue(saveOrUpdateEntity.getConfigItemCode().equals(configItem.getConfigItemCode()), PurConfigResultCode.ITEM_GROUPCODE_DATA_ERROR);
            } else {
                saveOrUpdateEntity = new PcfConfigItemEntity();
                saveOrUpdateEntity.setCreateUserId(request.getUserInfo().getSysUserId());
                saveOrUpdateEntity.setCreateUserName(request.getUserInfo().getSysUserName());
                saveOrUpdateEntity.setCreateTime(new Date());
            }
            saveOrUpdateEntity.setConfigItemCode(configItem.getConfigItemCode());
            saveOrUpdateEntity.setConfigContent(configItem.getConfigContent());
            saveOrUpdateEntity.setUpdateUserId(request.getUserInfo().getSysUserId());
            saveOrUpdateEntity.setUpdateUserName(request.getUserInfo().getSysUserName());
            saveOrUpdateEntity.setUpdateTime(new Date());
            // These are copied from the already rewritten group, so items follow a changed effect
            // range.
            saveOrUpdateEntity.setGroupId(configGroupEntity.getGroupId());
            saveOrUpdateEntity.setCompanyId(configGroupEntity.getCompanyId());
            saveOrUpdateEntity.setOrgStructId(configGroupEntity.getOrgStructId());
            list.add(saveOrUpdateEntity);
        }
        return list;
    }

    /**
     * Unlike creation, effect ranges may be empty here and the code only has to be a key of
     * configGroupMaps. For a COMPANY range, more than one effect range is rejected: ["101","102"]
     * fails while ["101"] or none passes. A GROUP range accepts any number.
     */
    public void checkParams(MsConfigGroupRequest request, Integer configGroupRange) throws Exception {
        AssertTools.isFalse(PurConfigGroupConstant.ConfigGroupRange.COMPANY.equals(configGroupRange) && !CommonUtils.isEmpty(request.getEffectRanges()) && request.getEffectRanges().size() > 1, PurConfigResultCode.CG_EFFECTRANGES_EMPTY_ERROR);
        AssertTools.notEmpty(request.getConfigGroupCode(), PurConfigResultCode.CG_GROUPCODE_EMPTY_ERROR);
        AssertTools.notEmpty(request.getConfigGroupName(), PurConfigResultCode.CG_GROUPNAME_EMPTY_ERROR);
        AssertTools.isTrue(PurConfigGroupConstant.configGroupMaps.containsKey(request.getConfigGroupCode()), PurConfigResultCode.CG_GROUPCODE_DATA_ERROR);

        // A null item list is checked as empty, so a request may change only the name and comment.
        for (MsConfigItem configItem : null == request.getConfigItems() ? Lists.<MsConfigItem>newArrayList() : request.getConfigItems()) {
            String configItemCode = configItem.getConfigItemCode();
            String configContent = configItem.getConfigContent();
            AssertTools.isFalse(StringUtils.isEmpty(configItemCode) || StringUtils.isEmpty(configContent), PurConfigResultCode.ITEM_PARAM_DATA_ERROR);
            Map<String, String> itemCodeMaps = PurConfigGroupConstant.configGroupMaps.get(request.getConfigGroupCode());
            AssertTools.isTrue(itemCodeMaps.containsKey(configItemCode), PurConfigResultCode.ITEM_GROUPCODE_DATA_ERROR);

            configGroupService.checkJsonParams(request.getConfigGroupCode(), configItem.getConfigItemCode(), configItem.getConfigContent());
        }
    }
}
