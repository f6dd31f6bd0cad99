/*
 * Resolves configuration items by config item code at group and company scope. getConfigItem reads
 * one item through the extension DAO and first derives the group from the company when no group id
 * is given. getConfigItemList returns all matching rows through the generated DAO and the mapper.
 * listConfigItem reads items for many companies or purchaser tax numbers at once, and any
 * requested key with no row gets the group-level item. getAllAuthWarnDayConfig turns the JSON body
 * of each authorisation-condition row into warning days per business type. Several lookups add -1
 * to the id lists beside the given id, so rows stored under -1 also match.
 */
package com.calnelor.purconfig.service;

import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.ConfigItemParamBean;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.config.AuthWarnBean;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.client.model.config.ListConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ListConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.client.model.config.item.ConfigItemListResponse;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.mapstruct.ConfigItemMapper;
import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.purconfig.repository.dao.PcfConfigItemDao;
import com.calnelor.purconfig.repository.daoext.PcfConfigItemDaoExt;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemExample;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取配置项服务
 *
 */
@Service
public class ConfigItemService {

    private static final Logger log = LoggerFactory.getLogger(ConfigItemService.class);

    @Autowired
    OrganizeService organizeService;

    @Autowired
    PcfConfigItemDaoExt pcfConfigItemDaoExt;

    @Autowired
    PcfConfigItemDao pcfConfigItemDao;

    @Autowired
    ConfigItemMapper configItemMapper;


    /**
     * 查询配置项
     * @param request
     * @return ConfigItemResponse
     */
    public ConfigItemResponse getConfigItem(ConfigItemRequest request) {
        try {

            ConfigItemParamBean paramBean = new ConfigItemParamBean();
            // The enum's string form is the value stored in the config item code column.
            paramBean.setConfigItemCode(request.getConfigItemCode().toString());
            Long groupId = request.getGroupId();
            if(null == groupId){
                // groupId is null here, so the company id alone decides which company is loaded.
                // Its host tenant id then acts as the group.
                Company companyInfo = organizeService.getCompanyInfo(request.getCompanyId(), groupId);
                groupId = companyInfo.getHostTenantId();
            }
            // Example: group 7 gives group ids [-1, 7]. The DAO query decides which of the
            // matching rows comes back.
            paramBean.setGroupIds(Arrays.asList(-1L, groupId));
            // Without a company id only rows under company -1 match. With company 12 the list is
            // [-1, 12].
            paramBean.setCompanyIds(null == request.getCompanyId() ? Arrays.asList(-1L) : Arrays.asList(-1L, request.getCompanyId()));

            log.info("查询 参数：{}", paramBean);
            ConfigitemBean configItem = pcfConfigItemDaoExt.getConfigItem(paramBean);
            log.info("查询 结果：{}", configItem);

            // A missing item becomes DATA_NOT_FOUND instead of an empty success response.
            AssertTools.notNull(configItem, ResultCode.DATA_NOT_FOUND);
            ConfigItemResponse response = new ConfigItemResponse();
            response.setCode(ResultCode.SUCCESS.code());
            response.setMessage(ResultCode.SUCCESS.message());
            response.setResult(configItem);
            return response;

        } catch (PurConfigException e){
            throw e;
        }catch (Exception e){
            log.error("getConfigItem error:{}", e);
            throw new PurConfigException(ResultCode.INTERFACE_INNER_INVOKE_ERROR);
        }
    }


    /**
     * 通用配置列表查询
     * @param request
     * @return ConfigItemListResponse
     */
    public ConfigItemListResponse getConfigItemList(ConfigItemRequest request) {

        try {

            PcfConfigItemExample example = new PcfConfigItemExample();

            // The code filter is always applied. The group and company filters below are added
            // only when their ids are present.
            PcfConfigItemExample.Criteria criteria = example.createCriteria()
                    .andConfigItemCodeEqualTo(request.getConfigItemCode().toString());

            // With no group id, no group condition is added, so rows of every group match. With
            // group 5 the condition is group_id in (-1, 5).
            if (null != request.getGroupId()) {
                criteria.andGroupIdIn(Arrays.asList(-1L, request.getGroupId()));
            }

            if (null != request.getCompanyId()) {
                criteria.andCompanyIdIn(Arrays.asList(-1L, request.getCompanyId()));
            }

            // The WithBLOBs variant also loads the large-object columns, so the mapped results
            // carry the full config content.
            List<PcfConfigItemEntity> configItem = pcfConfigItemDao.selectByExampleWithBLOBs(example);

            ConfigItemListResponse response = new ConfigItemListResponse();
            response.setCode(ResultCode.SUCCESS.code());
            response.setMessage(ResultCode.SUCCESS.message());
            response.setResult(configItemMapper.mapList(configItem));
            return response;

        } catch (Exception e) {
            log.error("getConfigItem error:",  e);
            throw new PurConfigException(ResultCode.INTERFACE_INNER_INVOKE_ERROR);
        }
    }

    /**
     * 批量查询配置项
     * @param request
     * @return ListConfigItemResponse
     */
    public ListConfigItemResponse listConfigItem(ListConfigItemRequest request) {
        try {
            ConfigItemParamBean paramBean = new ConfigItemParamBean();
            // Unlike getConfigItem, only the requested group is searched here, without -1.
            // Group-level defaults are filled in later.
            paramBean.setGroupIds(Arrays.asList(request.getGroupId()));
            paramBean.setConfigItemCode(request.getConfigItemCode().toString());
            // The condition type picks one key kind. Only company ids or only tax numbers are set
            // on the parameters, and the other list stays unset.
            if(ListConfigItemRequest.ConditionType.COMPANYID == request.getConditionType()){
                paramBean.setCompanyIds(request.getCompanyIds());
            }else {
                paramBean.setPurchaserTaxNos(request.getPurchaserTaxNos());
            }

            log.info("listConfigItem 查询配置参数：{}", paramBean);
            List<ConfigitemBean> configItemBeans = pcfConfigItemDaoExt.listConfigItem(paramBean);
            log.info("listConfigItem 查询配置结果 count ：{}", configItemBeans.size());

            // Turns the row list into a map keyed by company id or tax number and fills in missing
            // keys.
            Map<String,ConfigitemBean> beanMap = listConfigItemDataConver(request, configItemBeans);
            ListConfigItemResponse response = new ListConfigItemResponse();
            response.setCode(ResultCode.SUCCESS.code());
            response.setMessage(ResultCode.SUCCESS.message());
            response.setResult(beanMap);
            return response;

        } catch (PurConfigException e){
            throw e;
        }catch (Exception e){
            log.error("getConfigItem error:{}", e);
            throw new PurConfigException(ResultCode.INTERFACE_INNER_INVOKE_ERROR);
        }
    }

    /**
     * 获取集团配置
     * @param request
     * @return
     */
    private ConfigitemBean getGroupConfigItem(ListConfigItemRequest request) {
        ConfigItemParamBean paramBean = new ConfigItemParamBean();
        // Company -1 alone limits the lookup to group-level rows. Groups -1 and the request group
        // are both allowed.
        paramBean.setCompanyIds(Arrays.asList(-1L));
        paramBean.setConfigItemCode(request.getConfigItemCode().toString());
        paramBean.setGroupIds(Arrays.asList(-1L, request.getGroupId()));
        log.info("getGroupConfigItem 查询集团配置参数：{}", paramBean);
        ConfigitemBean configItem = pcfConfigItemDaoExt.getConfigItem(paramBean);
        log.info("getGroupConfigItem查询集团配置结果：{}", configItem);
        // Called on every batch query, so a missing group-level item fails the whole
        // listConfigItem call even when every requested key has its own row.
        AssertTools.notNull(configItem, ResultCode.DATA_NOT_FOUND);
        return configItem;
    }


    /**
     * 按公司id或税号整理查询结果，未查到配置的使用集团配置
     * @param request
     * @param configItemBeans
     * @return
     */
    private Map<String, ConfigitemBean> listConfigItemDataConver(ListConfigItemRequest request, List<ConfigitemBean> configItemBeans) {
        Map<String, ConfigitemBean> beansMap = new HashMap<>();
        // Fetched before looking at the rows, because every key without its own row shares this
        // same object.
        ConfigitemBean groupConfigItem = this.getGroupConfigItem(request);
        if(ListConfigItemRequest.ConditionType.COMPANYID == request.getConditionType()){
            if(CollectionUtils.isNotEmpty(configItemBeans)) {
                // Keys are company ids as strings. If two rows share a company id, the later row
                // wins.
                beansMap = configItemBeans.stream().collect(Collectors.toMap(v -> v.getCompanyId().toString(), Function.identity(), (v1, v2) -> v2));
            }
            List<Long> companyIds = request.getCompanyIds();
            // Example: companies [1, 2] with a row only for 1 give {"1": row1, "2": group item}.
            // Rows for companies that were not requested also stay in the map.
            for(Long companyId:companyIds){
                if(!beansMap.containsKey(companyId.toString())){
                    beansMap.put(companyId.toString(), groupConfigItem);
                }
            }
        }else {
            if(CollectionUtils.isNotEmpty(configItemBeans)) {
                // Keyed by purchaser tax number, and the later row again wins on duplicates.
                beansMap = configItemBeans.stream().collect(Collectors.toMap(v -> v.getPurchaserTaxNo(), Function.identity(), (v1, v2) -> v2));
            }
            List<String> purchaserTaxNos = request.getPurchaserTaxNos();
            for(String purchaserTaxNo:purchaserTaxNos){
                if(!beansMap.containsKey(purchaserTaxNo)){
                    beansMap.put(purchaserTaxNo, groupConfigItem);
                }
            }
        }
        return beansMap;
    }

    /**
     * 获取结算所有权限预警天数
     * @return
     */
    public List<AuthWarnBean> getAllAuthWarnDayConfig() {

        PcfConfigItemExample example = new PcfConfigItemExample();
        // Only rows with the authorisation-condition code and an id above 10000 are read.
        example.createCriteria().andConfigItemCodeEqualTo(ConfigItemCodeEnum.AUTH_CONDITION.toString()).andIdGreaterThan(10000L);

        List<PcfConfigItemEntity> entities = pcfConfigItemDao.selectByExampleWithBLOBs(example);

        return entities.stream().map(r -> {
            // Each row's config content is JSON for the full list of authorisation conditions.
            AllAuthConditionBean allAuthConditionBean = JsonUtils.writeJsonToObject(r.getConfigContent(), AllAuthConditionBean.class);
            // A null warn day becomes an empty string because Collectors.toMap rejects null
            // values. A business type that appears twice in one row makes toMap throw
            // IllegalStateException.
            Map<String, String> warnDayMap = allAuthConditionBean.getAllAuthConditionList().stream().collect(Collectors.toMap(m -> m.getBusinessType(), m -> m.getWarnDay() == null ? "" : m.getWarnDay()));
            AuthWarnBean authWarnBean = new AuthWarnBean();
            authWarnBean.setGroupId(r.getGroupId());
            authWarnBean.setCompanyId(r.getCompanyId());
            authWarnBean.setWarnDayMap(warnDayMap);
            return authWarnBean;
        }).collect(Collectors.toList());
    }

}
