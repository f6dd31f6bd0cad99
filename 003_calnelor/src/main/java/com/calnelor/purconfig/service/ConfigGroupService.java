/*
 * Stores, reads and removes configuration groups and their configuration items through
 * Example-based DAOs, with every new primary key drawn from the shared IDGenerator. The save,
 * update and delete methods each run in one transaction. Save and update turn failures that
 * DBExeptionFilter.execute flags into CG_DUPLICATE_ENTRY_ERROR. checkOrg and checkJsonParams are
 * the checks that callers run before the save and update methods, which write without checking.
 * Read methods find a group either by id or by matching group and company ids that include -1,
 * then hand the group and its items to ConfigGroupMapper. Update and delete also notify
 * CommonService, and delete also notifies AuthIndexClient; a failure there is logged, and the
 * database writes still complete.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.client.model.MsSendFreezeResendRequest;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.ConfigGroupAndConfigItemsBean;
import com.calnelor.purconfig.bean.ConfigItemContentBean;
import com.calnelor.purconfig.bean.ConfigItemFieldEnumBean;
import com.calnelor.purconfig.bean.ConfigItemFieldModifyBean;
import com.calnelor.purconfig.bean.ConfigItemParamBean;
import com.calnelor.purconfig.client.AuthIndexClient;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;
import com.calnelor.purconfig.client.model.MsConfigItemFieldModifyResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldModifyResponseResult;
import com.calnelor.purconfig.client.model.MsDeleteConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetConfigGroup;
import com.calnelor.purconfig.client.model.MsGetConfigGroupByParamsRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeRequest;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeResponse;
import com.calnelor.purconfig.client.model.MsGetTurnOutConfigResponse;
import com.calnelor.purconfig.client.model.MsListConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsListConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsOrgInfoTree;
import com.calnelor.purconfig.client.model.MsTurnOutItem;
import com.calnelor.purconfig.client.model.MsUpdateConfigGroupStatusRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.client.model.config.item.BaseConfigItemBean;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.common.PurConfigItemConstant;
import com.calnelor.purconfig.common.PurconfigConstant;
import com.calnelor.purconfig.common.enums.PurConfigResultCode;
import com.calnelor.purconfig.common.enums.TurnOutMustEnum;
import com.calnelor.purconfig.common.enums.TurnOutTypeEnum;
import com.calnelor.purconfig.common.mapstruct.ConfigGroupMapper;
import com.calnelor.purconfig.common.mapstruct.FieldValueListBeanMapper;
import com.calnelor.purconfig.exception.DBExeptionFilter;
import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.purconfig.param.processor.ParamProcessor;
import com.calnelor.purconfig.param.processor.ParamProcessorFactory;
import com.calnelor.purconfig.repository.dao.PcfConfigGroupDao;
import com.calnelor.purconfig.repository.dao.PcfConfigItemDao;
import com.calnelor.purconfig.repository.daoext.PcfConfigItemDaoExt;
import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigGroupExample;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemExample;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 配置组相关
 *
 */
@Service
public class ConfigGroupService {

    private static final Logger log = LoggerFactory.getLogger(ConfigGroupService.class);

    @Autowired
    private PcfConfigGroupDao pcfConfigGroupDao;

    @Autowired
    private PcfConfigItemDao pcfConfigItemDao;

    /**
     * Extension DAO that deletes every item of a group in one call and resolves a single config
     * item by code across lists of group and company ids.
     */
    @Autowired
    private PcfConfigItemDaoExt pcfConfigItemDaoExt;

    /**
     * Source of the id for every group and item row inserted here; no insert keeps a
     * caller-supplied id.
     */
    @Autowired
    private IDGenerator idGenerator;

    /**
     * Supplies the org list, the group's own org id and the org tree used by the permission checks
     * and the listing queries.
     */
    @Autowired
    OrganizeService organizeService;

    @Autowired
    CommonService commonService;

    @Autowired
    ConfigGroupMapper configGroupMapper;

    @Autowired
    FieldValueListBeanMapper fieldValueListBeanMapper;

    /**
     * Receives the freeze-resend requests sent after groups holding AUTH_FREEZE items are deleted.
     */
    @Autowired
    AuthIndexClient authIndexClient;

    /**
     * 新增配置组，已校验过组织信息和json结构，这里仅负责保存到数据库，不再进行校验
     *
     * @param configGroupAndConfigItemsBeans
     */
    @Transactional(rollbackFor = Exception.class)
    public void saveConfigGroupAndConfigItems(List<ConfigGroupAndConfigItemsBean> configGroupAndConfigItemsBeans) {
        // The catch wraps the whole loop, so a duplicate key on any group or item of any bean
        // aborts the call and rolls back every insert already made in it.
        try {
            for (ConfigGroupAndConfigItemsBean bean : configGroupAndConfigItemsBeans) {

                // Each bean gets a fresh group id before anything is written, and that same id is
                // then stamped on all of its items.
                long configGroupId = idGenerator.nextId();

                PcfConfigGroupEntity pcfConfigGroupEntity = bean.getPcfConfigGroupEntity();
                pcfConfigGroupEntity.setId(configGroupId);
                List<PcfConfigItemEntity> configItemEntityList = bean.getConfigItemEntityList();

                pcfConfigGroupDao.insertSelective(pcfConfigGroupEntity);

                // A bean whose item list is null or empty saves just the group row.
                if (CollectionUtils.isNotEmpty(configItemEntityList)) {
                    for (PcfConfigItemEntity itemEntity : configItemEntityList) {
                        // Every item gets a new id, whatever id it already carries, so submitting
                        // the same beans twice creates new rows rather than updating.
                        long configItemId = idGenerator.nextId();
                        itemEntity.setId(configItemId);
                        itemEntity.setConfigGroupId(configGroupId);
                        pcfConfigItemDao.insertSelective(itemEntity);
                    }
                }
            }
        } catch (Exception e) {
            // When DBExeptionFilter.execute returns true the error is reported as a duplicate
            // entry; any other exception propagates unchanged and still triggers the rollback.
            if (DBExeptionFilter.execute(e)) {
                throw new PurConfigException(PurConfigResultCode.CG_DUPLICATE_ENTRY_ERROR);
            } else {
                throw e;
            }
        }
    }

    /**
     * 修改配置组，已校验过组织信息和json结构，这里仅负责保存到数据库，不再进行校验
     *
     * @param configGroupEntity
     * @param configItems
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateConfigGroupAndConfigItems(PcfConfigGroupEntity configGroupEntity,
                                                List<PcfConfigItemEntity> configItems) {
        try {
            // The stored row is read first because its defaultConfigFlag, not the incoming
            // entity's, decides below whether this edit inserts a copy or updates in place.
            PcfConfigGroupEntity pcfConfigGroupEntity = getPcfConfigGroupEntity(configGroupEntity.getId());
            Integer defaultConfigFlag = pcfConfigGroupEntity.getDefaultConfigFlag();
            // 自动发票识别 - 重新计算发票认证状态
            try {
                // Only AUTH_CONFIG groups trigger the recalculation, and the inner catch means any
                // failure here is only logged and never blocks the save that follows.
                if (configGroupEntity.getConfigGroupCode().equals("AUTH_CONFIG")) {
                    // Takes the first AUTH_CONDITION item; if there is none, get(0) throws and the
                    // warning below is logged instead.
                    PcfConfigItemEntity configItemEntity = configItems.stream()
                            .filter(r -> r.getConfigItemCode().equals("AUTH_CONDITION"))
                            .collect(Collectors.toList())
                            .get(0);
                    Long groupId = configItemEntity.getGroupId();
                    // The single company id is wrapped in a list and any -1 entry is removed, so
                    // companyId -1 gives [] and companyId 42 gives [42].
                    List<Long> companyIds = Lists.newArrayList(configItemEntity.getCompanyId());
                    companyIds.remove(-1L);
                    String configContent = configItemEntity.getConfigContent();
                    // Runs with the UPDATE origin and the stored flag, before any group or item
                    // row is written.
                    commonService.checkAuthConditionChange(
                            PurconfigConstant.ReqFrom.UPDATE.getValue(), defaultConfigFlag, groupId, companyIds,
                            configContent);
                }
            } catch (Exception e) {
                log.warn("更新认证规则，触发发票是否满足认证条件重新计算异常：{}", e);
            }
            // Flag YES leaves the stored row untouched and inserts the edited entity under a new
            // id. Any other flag updates the existing row selectively, writing only non-null
            // fields.
            if (PurConfigGroupConstant.DefaultConfigFlag.YES.equals(defaultConfigFlag)) {
                // 系统内置 入库的时候需要修改为系统外配置
                configGroupEntity.setId(idGenerator.nextId());
                pcfConfigGroupDao.insertSelective(configGroupEntity);
            } else {
                pcfConfigGroupDao.updateByPrimaryKeySelective(configGroupEntity);
            }
            if (CollectionUtils.isNotEmpty(configItems)) {
                for (PcfConfigItemEntity itemEntity : configItems) {

                    // Items are pointed at configGroupEntity's id after the branch above, so after
                    // a built-in copy they follow the newly generated group id.
                    itemEntity.setConfigGroupId(configGroupEntity.getId());
                    // An item is inserted when it has no id or when the group was built in, so the
                    // original built-in items stay with the original group. Only items with an id
                    // in a non-built-in group are updated in place.
                    if (null == itemEntity.getId() || PurConfigGroupConstant.DefaultConfigFlag.YES.equals(
                            defaultConfigFlag)) {
                        long configItemId = idGenerator.nextId();
                        itemEntity.setId(configItemId);
                        pcfConfigItemDao.insertSelective(itemEntity);
                    } else {
                        pcfConfigItemDao.updateByPrimaryKeySelective(itemEntity);
                    }
                }
            }
        } catch (Exception e) {
            if (DBExeptionFilter.execute(e)) {
                throw new PurConfigException(PurConfigResultCode.CG_DUPLICATE_ENTRY_ERROR);
            } else {
                throw e;
            }
        }
    }

    /**
     * 根据配置组id获取配置组
     *
     * @param id
     * @return
     */
    public PcfConfigGroupEntity getPcfConfigGroupEntity(Long id) {
        return pcfConfigGroupDao.selectByPrimaryKey(id);
    }

    /**
     * 校验并获取企业列表
     *
     * @param request
     * @return
     */
    public Map<String, Org> checkOrg(MsConfigGroupRequest request) {
        // Loads the org list for the caller's group with argument "1", then keeps only orgs of
        // type "1" that carry a company id; only these can match an effect range.
        List<Org> orgList = organizeService.getOrgList(request.getUserInfo().getGroupId(), "1");
        orgList = orgList.stream().filter(r -> "1".equals(r.getOrgType()) && !Objects.isNull(
                r.getCompanyId())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(orgList)) {
            throw new PurConfigException(PurConfigResultCode.NO_OPERATION_PERMISSION);
        }
        // Keyed by company id as a string, so it matches the string effect ranges; if two orgs
        // share a company id, the first one seen is kept.
        Map<String, Org> orgContentBeanMap = orgList.stream()
                .collect(Collectors.toMap(r -> r.getCompanyId().toString(), Function.identity(), (v1, v2) -> v1));
        List<Long> orgIds = request.getUserInfo().getOrgIds();
        // Every effect range must name a company in the map whose org id is among the caller's
        // orgIds. One miss fails the whole request: ranges ["42","43"] with 43 unknown throw
        // NO_OPERATION_PERMISSION.
        for (String effectRange : request.getEffectRanges()) {
            Org orgContentBean = orgContentBeanMap.get(effectRange);
            if (null == orgContentBean || !orgIds.contains(orgContentBean.getOrgId())) {
                throw new PurConfigException(PurConfigResultCode.NO_OPERATION_PERMISSION);
            }
        }
        // Returns the full company map, including companies outside the requested effect ranges.
        return orgContentBeanMap;
    }
    /**
     * 校验JSON格式参数
     *
     * @param configGroupCode
     * @param configItemCode
     * @param configContent
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public void checkJsonParams(String configGroupCode, String configItemCode,
                                String configContent) throws Exception {
        // The item code selects the bean class. The class needs an accessible no-arg constructor
        // and must extend BaseConfigItemBean, or newInstance or the cast throws.
        Class aClass = PurConfigItemConstant.itemCodeRefBeanClassMaps.get(configItemCode);
        // 由于通用策略缺少处理类，透传bean处理
        if (null == aClass) {
            aClass = BaseConfigItemBean.class;
        }
        BaseConfigItemBean itemBean = (BaseConfigItemBean) aClass.newInstance();
        itemBean.setJsonData(configContent);
        itemBean.setConfigGroupCode(configGroupCode);
        itemBean.setConfigItemCode(configItemCode);
        // The schema path is looked up by group code and then by item code in the nested constant
        // map.
        itemBean.setJsonSchemaPath(
                PurConfigGroupConstant.configGroupMaps.get(configGroupCode).get(configItemCode));

        // The factory picks the processor by item code and binds it to the filled bean; a false
        // verification result becomes ITEM_JSON_DATA_ERROR.
        ParamProcessor paramProcessor = ParamProcessorFactory.getParamProcessor(configItemCode,
                itemBean);
        boolean verifyRs = paramProcessor.paramVerify();

        AssertTools.isTrue(verifyRs, PurConfigResultCode.ITEM_JSON_DATA_ERROR);
    }

    /**
     * 配置组列表
     *
     * @param request
     * @return
     */
    public MsListConfigGroupResponse listConfigGroup(MsListConfigGroupRequest request) {
        // 校验入参和操作权限
        String configGroupCode = request.getConfigGroupCode();
        // 1、先判断配置组code合法性
        AssertTools.isFalse(
                StringUtils.isEmpty(configGroupCode) || !PurConfigGroupConstant.configGroupMaps
                        .containsKey(configGroupCode), PurConfigResultCode.CG_GROUPCODE_DATA_ERROR);

        // 2、根据groupid和orgid查询配置组id，限制粒度，仅获取顶层的
        PcfConfigGroupExample example = new PcfConfigGroupExample();
        // The first query counts only GROUP-range rows of this code under the caller's org ids, -1
        // and the group's own org id. That count decides below whether built-in rows are hidden.
        PcfConfigGroupExample.Criteria criteria = example.or().andConfigGroupCodeEqualTo(configGroupCode)
                .andConfigGroupRangeEqualTo(PurConfigGroupConstant.ConfigGroupRange.GROUP);
        // 传递过来的企业信息有权限，这里应该只获取其orgid的数据，但为了统一系统级别和系统外级别的配置组仅展示公司级别的，这里从左树中获取系统级别
        List<Long> orgIds = request.getUserInfo().getOrgIds();
        // -1 and the group org id are appended to the same orgIds list before either criteria uses
        // it, so both queries include them.
        orgIds.add(-1L);
        // 为了返回该公司的系统外本身
        orgIds.add(organizeService.getGroupOrgId(request.getUserInfo().getGroupId()));
        criteria.andOrgStructIdIn(orgIds);
        long groupCount = pcfConfigGroupDao.countByExample(example);

        // 3、根据groupid和orgid和条件查询配置组列表
        example = new PcfConfigGroupExample();
        // The second query drops the range filter, so it lists rows of any range under the same
        // org ids.
        criteria = example.createCriteria().andConfigGroupCodeEqualTo(configGroupCode)
                .andOrgStructIdIn(orgIds);

        // 同一个企业，如果有系统内或者系统外，这里取非系统内的，如果该企业不存在系统外，则取系统内，
        // 如果该企业已存在系统外，则只取系统外
        if (groupCount > 1) {
            criteria.andDefaultConfigFlagEqualTo(PurConfigGroupConstant.DefaultConfigFlag.NO);
        }

        if (StringUtils.isNotEmpty(request.getConfigGroupName())) {
            // Name and purchaser filters are substring matches, and the input is placed between
            // the % wildcards exactly as typed.
            criteria.andConfigGroupNameLike("%" + request.getConfigGroupName() + "%");
        }
        if (StringUtils.isNotEmpty(request.getPurchaserName())) {
            criteria.andPurchaserNameLike("%" + request.getPurchaserName() + "%");
        }

        // Lower config levels come first, and within one level the most recently updated rows come
        // first.
        example.setOrderByClause("config_level asc, update_time desc");

        // Offset and limit are set on the example before both the count and the select run on it.
        this.commonDealPage(request.getPageIndex(), request.getPageRowCount(), example);

        long total = pcfConfigGroupDao.countByExample(example);
        List<PcfConfigGroupEntity> pcfConfigGroupEntities = pcfConfigGroupDao.selectByExample(example);

        // Entities are converted by ConfigGroupMapper, and the long total is narrowed to int for
        // the response.
        return new MsListConfigGroupResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message())
                .result(configGroupMapper.toListConfigGroup(pcfConfigGroupEntities)).total(((int) total));
    }

    /**
     * Null or values below 1 fall back to page 1 and 10 rows. Example: page 3 with 20 rows gives
     * offset (3-1)*20 = 40 and limit 20.
     */
    private void commonDealPage(Integer pageIndex, Integer pageRowCount,
                                PcfConfigGroupExample example) {
        if (Objects.isNull(pageIndex) || pageIndex < 1) {
            pageIndex = 1;
        }
        if (Objects.isNull(pageRowCount) || pageRowCount < 1) {
            pageRowCount = 10;
        }
        example.setOffset((pageIndex - 1) * pageRowCount);
        example.setLimit(pageRowCount);
    }
    /**
     * 获取指定配置组
     *
     * @param request
     * @return
     */
    public MsGetConfigGroupResponse getConfigGroup(MsGetConfigGroupRequest request) {
        AssertTools.notEmpty(request.getConfigGroupId(), ResultCode.PARAM_IS_BLANK);
        // 1、获取配置组信息
        PcfConfigGroupEntity pcfConfigGroupEntity = pcfConfigGroupDao.selectByPrimaryKey(request.getConfigGroupId());
        AssertTools.notNull(pcfConfigGroupEntity, ResultCode.DATA_NOT_FOUND);
        // Access is granted for built-in groups (flag YES) or when the group's org struct id is
        // among the caller's orgIds. A blank id or a missing row fails before any item is read.
        AssertTools.isTrue(
                PurConfigGroupConstant.DefaultConfigFlag.YES.equals(pcfConfigGroupEntity.getDefaultConfigFlag())
                        || request.getUserInfo().getOrgIds().contains(pcfConfigGroupEntity.getOrgStructId()),
                ResultCode.PERMISSION_NO_ACCESS);
        // 2、获取并组装配置项信息
        return getGroupConfigItem(pcfConfigGroupEntity, request.getUserInfo().getOrgIds());
    }

    /**
     * 删除指定配置组
     *
     * @param request
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public MsGeneralResponse deleteConfigGroup(MsDeleteConfigGroupRequest request) {
        List<Long> configGroupIds = request.getConfigGroupIds();
        AssertTools.isFalse(CollectionUtils.isEmpty(configGroupIds), ResultCode.PARAM_IS_BLANK);
        // groupId and companyIds gather values across the loop; groupId ends up holding the last
        // group's value, which alone drives the recalculation below.
        Long groupId = 0L;
        List<Long> companyIds = new ArrayList<>();
        List<PcfConfigItemEntity> itemEntities = Lists.newArrayList();
        // Groups are checked and deleted one at a time. If a check on a later id throws, the
        // deletions of earlier ids in this call roll back.
        for (Long configGroupId : configGroupIds) {
            PcfConfigGroupEntity pcfConfigGroupEntity = pcfConfigGroupDao.selectByPrimaryKey(configGroupId);
            AssertTools.notNull(pcfConfigGroupEntity, ResultCode.DATA_NOT_FOUND);
            AssertTools.isTrue(
                    PurConfigGroupConstant.DefaultConfigFlag.YES.equals(pcfConfigGroupEntity.getDefaultConfigFlag())
                            || request.getUserInfo().getOrgIds().contains(pcfConfigGroupEntity.getOrgStructId()),
                    ResultCode.PERMISSION_NO_ACCESS);
            // Beyond the access rule, only groups whose editFlag is EDIT_AND_DELETE may be
            // removed.
            AssertTools.isTrue(PurConfigGroupConstant.EditFlag.EDIT_AND_DELETE.equals(pcfConfigGroupEntity.getEditFlag()),
                    PurConfigResultCode.CG_NOT_DELETE_ERROR);
            // 收集待删除的冻结配置项
            PcfConfigItemExample example = new PcfConfigItemExample();
            example.createCriteria().andConfigGroupIdEqualTo(pcfConfigGroupEntity.getId()).andConfigItemCodeEqualTo(
                    ConfigItemCodeEnum.AUTH_FREEZE.toString());
            // AUTH_FREEZE items are read with their content before the rows are deleted, because
            // the resend after the loop needs their group, company and content.
            List<PcfConfigItemEntity> items = pcfConfigItemDao.selectByExampleWithBLOBs(example);
            itemEntities.addAll(items);
            // The group row goes first, then every item that references it.
            pcfConfigGroupDao.deleteByPrimaryKey(pcfConfigGroupEntity.getId());
            pcfConfigItemDaoExt.deleteByConfigGroupId(pcfConfigGroupEntity.getId());
            groupId = pcfConfigGroupEntity.getGroupId();
            companyIds.add(pcfConfigGroupEntity.getCompanyId());
        }
        try {
            // 自动发票识别 - 重新计算发票认证状态 取最后一个配置组的集团
            ConfigItemParamBean paramBean = new ConfigItemParamBean();
            // Looks up AUTH_CONDITION for system-wide companies (-1) under -1 and the last group
            // id. A null result makes getConfigContent throw, which is only logged.
            paramBean.setCompanyIds(Arrays.asList(-1L));
            paramBean.setConfigItemCode("AUTH_CONDITION");
            paramBean.setGroupIds(Arrays.asList(-1L, groupId));
            ConfigitemBean configItem = pcfConfigItemDaoExt.getConfigItem(paramBean);
            // The recalculation runs with the DELETE origin and flag NO, for all collected company
            // ids at once.
            commonService.checkAuthConditionChange(
                    PurconfigConstant.ReqFrom.DELETE.getValue(), PurConfigGroupConstant.DefaultConfigFlag.NO, groupId,
                    companyIds, configItem.getConfigContent());
        } catch (Exception e) {
            log.warn("删除规则触发发票是否满足认证条件异常", e);
        }

        // 发送冻结重发
        MsSendFreezeResendRequest resend = new MsSendFreezeResendRequest();
        for (PcfConfigItemEntity item : itemEntities) {
            try {
                resend.setGroupId(item.getGroupId());
                resend.setCompanyId(item.getCompanyId());
                resend.setConfigContent(item.getConfigContent());
                log.info("删除规则发送冻结发票请求参数：{}", resend);
                authIndexClient.sendFreezeResend(resend);
            } catch (Exception e) {
                log.warn("删除规则触发发票冻结重发条件异常", e);
            }
        }
        // Success is returned even when the recalculation or any resend failed.
        MsGeneralResponse response = new MsGeneralResponse();
        return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }

    /**
     * 启用/停用指定配置组
     *
     * @param request
     * @return
     */
    public MsGeneralResponse updateConfigGroupStatus(MsUpdateConfigGroupStatusRequest request) {
        AssertTools.notNull(request.getConfigGroupId(), ResultCode.PARAM_IS_BLANK);
        AssertTools.notNull(request.getStatus(), ResultCode.PARAM_IS_BLANK);
        PcfConfigGroupEntity pcfConfigGroupEntity = pcfConfigGroupDao.selectByPrimaryKey(request.getConfigGroupId());
        AssertTools.notNull(pcfConfigGroupEntity, ResultCode.DATA_NOT_FOUND);
        // Unlike get and delete, this gives built-in groups no exemption: the group's org struct
        // id must be among the caller's orgIds.
        AssertTools.isTrue(request.getUserInfo().getOrgIds().contains(pcfConfigGroupEntity.getOrgStructId()),
                ResultCode.PERMISSION_NO_ACCESS);
        // A fresh entity carrying only the id, status and audit fields is written selectively, so
        // every other column keeps its stored value.
        PcfConfigGroupEntity updateConfigGroupEntity = new PcfConfigGroupEntity();
        updateConfigGroupEntity.setId(pcfConfigGroupEntity.getId());
        updateConfigGroupEntity.setConfigGroupStatus(request.getStatus());
        updateConfigGroupEntity.setUpdateTime(new Date());
        updateConfigGroupEntity.setUpdateUserId(request.getUserInfo().getSysUserId());
        updateConfigGroupEntity.setUpdateUserName(request.getUserInfo().getSysUserName());
        pcfConfigGroupDao.updateByPrimaryKeySelective(updateConfigGroupEntity);
        MsGeneralResponse response = new MsGeneralResponse();
        return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }

    /**
     * 获取组织树并标示是否已经配置
     *
     * @param request
     * @return
     */
    public MsGetOrgInfoTreeResponse getOrgInfoTree(MsGetOrgInfoTreeRequest request) {
        // 校验入参和操作权限
        String configGroupCode = request.getConfigGroupCode();
        // 1、先判断配置组code合法性
        AssertTools.isFalse(
                StringUtils.isEmpty(configGroupCode) || !PurConfigGroupConstant.configGroupMaps
                        .containsKey(configGroupCode), PurConfigResultCode.CG_GROUPCODE_DATA_ERROR);

        // 2、获取已经配置的组织信息
        PcfConfigGroupExample example = new PcfConfigGroupExample();
        // Gathers the company ids of every group of this code in the caller's group and passes
        // them, with the caller's orgIds, to getNoRepeatOrgTree.
        example.or().andConfigGroupCodeEqualTo(configGroupCode)
                .andGroupIdEqualTo(request.getUserInfo().getGroupId());
        List<PcfConfigGroupEntity> pcfConfigGroupEntities = pcfConfigGroupDao.selectByExample(example);
        List<Long> companyIds = pcfConfigGroupEntities.stream().map(PcfConfigGroupEntity::getCompanyId)
                .collect(Collectors.toList());
        MsOrgInfoTree orgInfoTree = organizeService
                .getNoRepeatOrgTree(request.getUserInfo().getGroupId(), request.getUserInfo().getOrgIds(), companyIds);
        return new MsGetOrgInfoTreeResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message())
                .result(orgInfoTree);
    }

    /**
     * 获取已配置的企业
     * @param configGroupCode
     * @param groupId
     * @return
     */
    public List<Long> getConfigCompany(String configGroupCode, Long groupId) {
        // Same code check and query as getOrgInfoTree, but takes the group id directly and returns
        // the company ids as stored, duplicates and nulls included, without building a tree.
        AssertTools.isFalse(
                StringUtils.isEmpty(configGroupCode) || !PurConfigGroupConstant.configGroupMaps
                        .containsKey(configGroupCode), PurConfigResultCode.CG_GROUPCODE_DATA_ERROR);

        // 2、获取已经配置的组织信息
        PcfConfigGroupExample example = new PcfConfigGroupExample();
        example.or().andConfigGroupCodeEqualTo(configGroupCode).andGroupIdEqualTo(groupId);
        List<PcfConfigGroupEntity> pcfConfigGroupEntities = pcfConfigGroupDao.selectByExample(example);
        return pcfConfigGroupEntities.stream().map(PcfConfigGroupEntity::getCompanyId)
                .collect(Collectors.toList());
    }

    /**
     * 获取进项转出配置
     *
     * @return
     */
    public MsGetTurnOutConfigResponse getTurnOutConfig(MsGetConfigGroupRequest request) {
        MsGetTurnOutConfigResponse response = new MsGetTurnOutConfigResponse();
        try {
            // TURNOUT_MUST is resolved for system-wide companies (-1) under -1 and the caller's
            // group; the extension DAO's getConfigItem decides which row is returned.
            ConfigItemParamBean paramBean = new ConfigItemParamBean();
            paramBean.setConfigItemCode("TURNOUT_MUST").setCompanyIds(Arrays.asList(-1L))
                    .setGroupIds(Arrays.asList(-1L, request.getUserInfo().getGroupId()));
            log.info("查询进转出必填参数：{}", paramBean);
            ConfigitemBean configItem = pcfConfigItemDaoExt.getConfigItem(paramBean);
            log.info("查询进转出必填结果：{}", configItem);
            AssertTools.notNull(configItem, ResultCode.DATA_NOT_FOUND);
            ConfigItemContentBean contentBeanList = JsonUtils
                    .writeJsonToObject(configItem.getConfigContent(), ConfigItemContentBean.class);
            // Each stored condition is mapped through TurnOutMustEnum.enumMap to its code and
            // message, and the stored checkedFlag is carried over as it is.
            List<MsTurnOutItem> turnOutMust = contentBeanList.getTurnoutList().stream().map(r -> {
                        TurnOutMustEnum turnOutMustEnum = TurnOutMustEnum.enumMap.get(r.getCondition());
                        return new MsTurnOutItem().id(turnOutMustEnum.code()).name(turnOutMustEnum.msg())
                                .checkedFlag(r.getCheckedFlag());
                    }
            ).collect(Collectors.toList());

            // Only the item code is switched, so TURNOUT_TYPE is looked up with the same group and
            // company ids.
            paramBean.setConfigItemCode("TURNOUT_TYPE");
            log.info("查询进转出类型参数：{}", paramBean);
            configItem = pcfConfigItemDaoExt.getConfigItem(paramBean);
            log.info("查询进转出类型结果：{}", configItem);
            AssertTools.notNull(configItem, ResultCode.DATA_NOT_FOUND);
            contentBeanList = JsonUtils.writeJsonToObject(configItem.getConfigContent(), ConfigItemContentBean.class);
            // Type entries additionally expose the enum code, as a string, in their value field.
            List<MsTurnOutItem> turnOutType = contentBeanList.getTurnoutList().stream().map(r -> {
                        TurnOutTypeEnum turnOutTypeEnum = TurnOutTypeEnum.enumMap.get(r.getCondition());
                        return new MsTurnOutItem().id(turnOutTypeEnum.code()).name(turnOutTypeEnum.msg())
                                .checkedFlag(r.getCheckedFlag())
                                .value(String.valueOf(turnOutTypeEnum.code()));
                    }
            ).collect(Collectors.toList());
            response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message()).turnOutMust(turnOutMust)
                    .turnOutTypeConfig(turnOutType);
        } catch (Exception e) {
            log.error("查询进转出异常,error:{}", e);
            throw new PurConfigException(ResultCode.INTERFACE_INNER_INVOKE_ERROR);
        }
        return response;
    }

    /**
     * 获取指定配置组，按集团和企业（含系统默认-1）匹配，取配置级别最高的一条
     *
     * @param request
     * @return
     */
    public MsGetConfigGroupResponse getConfigGroupByParams(MsGetConfigGroupByParamsRequest request) {
        AssertTools.notEmpty(request.getConfigGroupCode(), ResultCode.PARAM_IS_BLANK);
        // 1、获取配置组信息
        List<Long> groupIds = Lists.newArrayList(-1L, request.getUserInfo().getGroupId());
        List<Long> companyIds = Lists.newArrayList(-1L);
        if (null != request.getCompanyId()) {
            companyIds.add(request.getCompanyId());
        }
        PcfConfigGroupExample example = new PcfConfigGroupExample();
        example.createCriteria().andConfigGroupCodeEqualTo(request.getConfigGroupCode())
                .andGroupIdIn(groupIds)
                .andCompanyIdIn(companyIds);
        // Sorting by config_level descending lets selectOneByExample return the highest-level
        // match; rows at levels 1 and 3 yield the level-3 row.
        example.setOrderByClause("config_level DESC");
        PcfConfigGroupEntity pcfConfigGroupEntity = pcfConfigGroupDao.selectOneByExample(example);
        // 2、获取并组装配置项信息
        return getGroupConfigItem(pcfConfigGroupEntity, request.getUserInfo().getOrgIds());
    }

    /**
     * Shared by both group getters: it loads every item of the group, BLOB columns included, and
     * lets ConfigGroupMapper merge the group and its items into the response.
     */
    private MsGetConfigGroupResponse getGroupConfigItem(PcfConfigGroupEntity pcfConfigGroupEntity, List<Long> orgIds) {
        AssertTools.notNull(pcfConfigGroupEntity, ResultCode.DATA_NOT_FOUND);
        PcfConfigItemExample example = new PcfConfigItemExample();
        example.or().andConfigGroupIdEqualTo(pcfConfigGroupEntity.getId());
        List<PcfConfigItemEntity> configItems = pcfConfigItemDao.selectByExampleWithBLOBs(example);
        MsGetConfigGroup msGetConfigGroup = configGroupMapper.toConfigGroup(pcfConfigGroupEntity, configItems);
        return new MsGetConfigGroupResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message())
                .result(msGetConfigGroup);
    }

    /**
     * Takes the first FIELD_ENUM condition whose fieldType equals fieldName and maps its value
     * list; with no match, an empty condition bean supplies the list. Blank stored content makes
     * getConfigItem return null, and requireNonNull then throws.
     */
    public MsConfigItemFieldEnumResponse getConfigItemFieldEnum(String fieldName,Long groupId) {
        MsConfigItemFieldEnumResponse response = new MsConfigItemFieldEnumResponse();
        ConfigItemFieldEnumBean configItemFieldEnumBean =
                this.getConfigItem("FIELD_ENUM", groupId,ConfigItemFieldEnumBean.class);
        List<ConfigItemFieldEnumBean.FieldEnumConditionListBean.FieldValueListBean> fieldNameValueList =
                Objects.requireNonNull(configItemFieldEnumBean).getFieldEnumConditionList().stream()
                        .filter(m -> fieldName.equals(m.getFieldType())).findFirst()
                        .orElse(new ConfigItemFieldEnumBean.FieldEnumConditionListBean()).getFieldValueList();
        List<MsConfigItemFieldEnumResponseResult> result = fieldValueListBeanMapper.mapFieldEnumList(fieldNameValueList);
        response.setResult(result);
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        return response;
    }

    /**
     * Conditions are tried in stored order, and the first match wins. One whose value is "all"
     * (any case) matches on fieldName alone. Otherwise a blank fieldValue matches only a stored
     * empty value, and a non-blank one needs an exact match: field "x" with value " " matches
     * {x,"all"} or {x,""} but not {x,"A"}.
     */
    public MsConfigItemFieldModifyResponse getConfigItemFieldModify(String fieldName,String fieldValue,Long groupId) {
        MsConfigItemFieldModifyResponse response = new MsConfigItemFieldModifyResponse();
        ConfigItemFieldModifyBean configItemFieldModifyBean =
                this.getConfigItem("FIELD_MODIFY", groupId, ConfigItemFieldModifyBean.class);
        List<ConfigItemFieldModifyBean.FieldModifyConditionsBean.ModifyConditionsBean> fieldNameValueList =
                Objects.requireNonNull(configItemFieldModifyBean).getFieldModifyConditions().stream()
                        .filter(m -> {
                            if ("all".equalsIgnoreCase(m.getFieldValue())) {
                                return fieldName.equals(m.getFieldName());
                            }
                            if (StringUtils.isBlank(fieldValue)) {
                                return fieldName.equals(m.getFieldName()) && "".equals(m.getFieldValue());
                        }
                            return fieldName.equals(m.getFieldName()) && fieldValue.equals(m.getFieldValue());
                        }).findFirst()
                        .orElse(new ConfigItemFieldModifyBean.FieldModifyConditionsBean()).getModifyConditions();
        List<MsConfigItemFieldModifyResponseResult> result = fieldValueListBeanMapper.mapFieldModifyList(fieldNameValueList);
        // A null or empty mapping result is replaced by a new empty list, so the response never
        // carries null.
        response.setResult(CollectionUtils.isEmpty(result) ? Lists.newArrayList() : result);
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        return response;
    }

    /**
     * Queries the item code under the given group and -1. With one row, that row is used whatever
     * its group. With more rows, the first row whose group is not -1 wins; if every row is -1, the
     * content stays empty and null is returned.
     */
    private <O> O getConfigItem(String configItemCode,Long groupId,Class<O> clazz){
        PcfConfigItemExample example = new PcfConfigItemExample();
        example.createCriteria().andConfigItemCodeEqualTo(configItemCode).andGroupIdIn(Lists.newArrayList(groupId,-1L));
        List<PcfConfigItemEntity> pcfConfigItemEntity = pcfConfigItemDao.selectByExampleWithBLOBs(example);
        String configContent = "";
        // 存在集团自有配置时优先于系统默认(-1)配置
        if (pcfConfigItemEntity.size()>1){
            // getGroupId is unboxed before comparing with -1L, so the comparison is by value and
            // not by reference.
            Optional<String> content = pcfConfigItemEntity.stream().filter(m -> m.getGroupId() != -1L).findFirst()
                    .map(PcfConfigItemEntity::getConfigContent);
            if (content.isPresent())
                configContent=content.get();
        }else {
            configContent = pcfConfigItemEntity.get(0).getConfigContent();
        }
        // Blank content returns null instead of being parsed, which the callers' requireNonNull
        // turns into a NullPointerException.
        if (StringUtils.isBlank(configContent))return null;
        return JsonUtils.writeJsonToObject(configContent,clazz);
    }
}
