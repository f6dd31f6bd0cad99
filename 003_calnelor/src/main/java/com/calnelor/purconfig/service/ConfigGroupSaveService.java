/*
 * Creates one configuration group per requested effect range and saves them with their items.
 * createConfigGroup validates the request with checkParams and ConfigGroupService.checkOrg. For
 * each effect range it then looks up the company and maps the request into a group entity plus
 * item entities. The collected pairs go first to refreshData, which for authentication rule groups
 * asks CommonService to recheck invoices, and then to ConfigGroupService for saving.
 * PurConfigException passes through unchanged, while any other exception is logged and replaced by
 * SYSTEM_INNER_ERROR.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.bean.ConfigGroupAndConfigItemsBean;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItem;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.common.PurconfigConstant;
import com.calnelor.purconfig.common.enums.PurConfigResultCode;
import com.calnelor.purconfig.common.mapstruct.ConfigGroupMapper;
import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 配置组创建逻辑
 */
@Service
public class ConfigGroupSaveService {
    private static final Logger log = LoggerFactory.getLogger(ConfigGroupSaveService.class);

    @Autowired
    private ConfigGroupService configGroupService;
    @Autowired
    OrganizeService organizeService;
    @Autowired
    CommonService commonService;
    @Autowired
    ConfigGroupMapper configGroupMapper;

    public MsGeneralResponse createConfigGroup(MsConfigGroupRequest request) {
        organizeService.getGroupOrgId(request.getUserInfo().getGroupId());

        try {
            //1.参数校验
            checkParams(request);
            //2.校验传入的生效范围，是否存在
            Map<String, Org> orgContentBeanMap = configGroupService.checkOrg(request);
            //3.保存配置组，配置项
            List<ConfigGroupAndConfigItemsBean> configGroupAndConfigItemsBeans = Lists.newArrayList();
            // Each effect range yields its own group built from the same request items, so ranges
            // "101" and "102" give two pairs. A range must parse as a long, otherwise the
            // NumberFormatException ends as SYSTEM_INNER_ERROR. A company not found in the user's
            // group fails with CG_EFFECTRANGES_DATA_ERROR.
            for (String effectRange : request.getEffectRanges()) {
                Company companyInfo = organizeService.getCompanyInfo(Long.parseLong(effectRange), request.getUserInfo().getGroupId());
                AssertTools.notNull(companyInfo, PurConfigResultCode.CG_EFFECTRANGES_DATA_ERROR);
                // The org id is looked up in the checkOrg map by the raw effect-range string, so
                // that map must be keyed the same way.
                PcfConfigGroupEntity pcfConfigGroupEntity = configGroupMapper.toGroupEntity(request, companyInfo, orgContentBeanMap.get(effectRange).getOrgId());
                List<PcfConfigItemEntity> configItemEntityList = configGroupMapper.itemListToEntityList(request.getConfigItems(), pcfConfigGroupEntity, request.getUserInfo());
                configGroupAndConfigItemsBeans.add(new ConfigGroupAndConfigItemsBean(pcfConfigGroupEntity, configItemEntityList));
            }
            //重新计算
            refreshData(request.getConfigGroupCode(), configGroupAndConfigItemsBeans);
            configGroupService.saveConfigGroupAndConfigItems(configGroupAndConfigItemsBeans);

            return new MsGeneralResponse()
                    .code(ResultCode.SUCCESS.code())
                    .message(ResultCode.SUCCESS.message());
        } catch (Exception e) {
            // Assertion failures keep their specific result code; anything else is logged and
            // reported only as a generic system error.
            if (e instanceof PurConfigException) {
                throw (PurConfigException) e;
            }
            log.error("createConfigGroup error:{}", e);
            throw new PurConfigException(ResultCode.SYSTEM_INNER_ERROR);
        }
    }

    /**
     * 新建认证规则时，触发发票是否满足认证条件的重新计算
     */
    private void refreshData(String configGroupCode, List<ConfigGroupAndConfigItemsBean> configGroupAndConfigItemsBeans) {
        // Any failure inside is only logged as a warning, including get(0) throwing when no
        // AUTH_CONDITION item was created.
        try {
            if ("AUTH_CONFIG".equals(configGroupCode)) {
                List<PcfConfigItemEntity> configItemEntities = new ArrayList<>();
                for (ConfigGroupAndConfigItemsBean configGroupAndConfigItemsBean : configGroupAndConfigItemsBeans) {
                    configItemEntities.addAll(configGroupAndConfigItemsBean.getConfigItemEntityList().stream().filter(r -> r.getConfigItemCode().equals("AUTH_CONDITION")).collect(Collectors.toList()));
                }
                // The group id and condition content are read from the first collected item only,
                // while company ids come from all of them minus -1: items for companies 10, -1 and
                // 20 give [10, 20].
                Long groupId = configItemEntities.get(0).getGroupId();
                List<Long> companyIds = configItemEntities.stream().map(r -> r.getCompanyId()).filter(r -> r != -1L).collect(Collectors.toList());
                String configContent = configItemEntities.get(0).getConfigContent();
                commonService.checkAuthConditionChange(PurconfigConstant.ReqFrom.CREATE.getValue(), PurConfigGroupConstant.DefaultConfigFlag.NO, groupId, companyIds, configContent);
            }
        } catch (Exception e) {
            log.warn("新建认证规则，触发发票是否满足认证条件重新计算异常，{}", e);
        }
    }

    /**
     * Fails unless there are effect ranges, a code and a name, and the code is a key of
     * configGroupMaps other than RECOG_CONFIG. Each item also needs a non-empty code and content,
     * a code listed for that group, and content accepted by checkJsonParams.
     */
    private void checkParams(MsConfigGroupRequest request) throws Exception {
        AssertTools.notEmpty(request.getEffectRanges(), PurConfigResultCode.CG_EFFECTRANGES_EMPTY_ERROR);
        AssertTools.notEmpty(request.getConfigGroupCode(), PurConfigResultCode.CG_GROUPCODE_EMPTY_ERROR);
        AssertTools.notEmpty(request.getConfigGroupName(), PurConfigResultCode.CG_GROUPNAME_EMPTY_ERROR);
        AssertTools.isFalse(!PurConfigGroupConstant.configGroupMaps.containsKey(request.getConfigGroupCode()) || "RECOG_CONFIG".equals(request.getConfigGroupCode()), PurConfigResultCode.CG_GROUPCODE_DATA_ERROR);

        // The containsKey check above guarantees this lookup finds the group's allowed item codes.
        Map<String, String> itemCodeMaps = PurConfigGroupConstant.configGroupMaps.get(request.getConfigGroupCode());
        for (MsConfigItem configItem : request.getConfigItems()) {
            String configItemCode = configItem.getConfigItemCode();
            String configContent = configItem.getConfigContent();
            AssertTools.isFalse(StringUtils.isEmpty(configItemCode) || StringUtils.isEmpty(configContent), PurConfigResultCode.ITEM_PARAM_DATA_ERROR);
            AssertTools.isTrue(itemCodeMaps.containsKey(configItemCode), PurConfigResultCode.ITEM_GROUPCODE_DATA_ERROR);

            configGroupService.checkJsonParams(request.getConfigGroupCode(), configItem.getConfigItemCode(), configItem.getConfigContent());
        }
    }

}
