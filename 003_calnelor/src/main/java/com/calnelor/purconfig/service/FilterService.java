/*
 * Manages invoice filter configuration: the filter controls offered to a group, the user's saved
 * filter groups with their chosen conditions, and an Excel import that matches invoice numbers and
 * codes against the invoice query service. getFilterDatas merges group-specific control
 * definitions over shared ones stored under group id 0, then adds controls built from the group's
 * custom recognition field config. getCheckedFilterGroups creates a default group and seeds it
 * with fixed default conditions when the user has none. Conditions are always replaced as a whole
 * set: delete all rows of the group, then batch insert. Public methods report failure through a
 * response code; private helpers wrap failures in IllegalStateException so the calling
 * transactional method catches them.
 */
package com.calnelor.purconfig.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.FilterGroupBean;
import com.calnelor.purconfig.client.PimInvoiceQueryClient;
import com.calnelor.purconfig.client.model.MsDownloadTemplateModel;
import com.calnelor.purconfig.client.model.MsFilterConditionInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroup;
import com.calnelor.purconfig.client.model.MsFilterGroupInfoRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupRequest;
import com.calnelor.purconfig.client.model.MsFilterGroupResponse;
import com.calnelor.purconfig.client.model.MsFilterTemplateResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsImportInvoiceRequest;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.MsInvoiceFilterObj;
import com.calnelor.purconfig.client.model.MsInvoiceFilterResponse;
import com.calnelor.purconfig.client.model.MsInvoiceInfoObj;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;
import com.calnelor.purconfig.client.model.MsInvoiceObj;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.RecogCustomFieldBean;
import com.calnelor.purconfig.common.ExportTools;
import com.calnelor.purconfig.common.FileOperateTools;
import com.calnelor.purconfig.common.PurconfigConstant;
import com.calnelor.purconfig.common.enums.ControlStatusEnum;
import com.calnelor.purconfig.common.enums.FilterControlTypeEnum;
import com.calnelor.purconfig.common.mapstruct.FilterMapper;
import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.purconfig.repository.dao.PcfFltBaseControlInfoDao;
import com.calnelor.purconfig.repository.dao.PcfFltGroupInfoDao;
import com.calnelor.purconfig.repository.daoext.PcfFltControlInfoDaoExt;
import com.calnelor.purconfig.repository.daoext.PcfFltGroupInfoDaoExt;
import com.calnelor.purconfig.repository.model.PcfFltBaseControlInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltBaseControlInfoExample;
import com.calnelor.purconfig.repository.model.PcfFltControlInfoEntity;
import com.calnelor.purconfig.repository.model.PcfFltGroupInfoEntity;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.date.DateUtil;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.eclipse.collections.impl.utility.ArrayIterate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring service bean; each public method builds its own response object, so the service keeps no
 * per-request state in fields.
 */
@Service
public class FilterService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(FilterService.class);

    @Autowired
    private PcfFltBaseControlInfoDao fltBaseControlInfoDao;
    @Autowired
    private PcfFltControlInfoDaoExt fltControlInfoDaoExt;
    @Autowired
    private PcfFltGroupInfoDao fltGroupInfoDao;
    @Autowired
    private PcfFltGroupInfoDaoExt fltGroupInfoDaoExt;
    @Autowired
    private IDGenerator idGenerator;
    @Autowired
    private FileTools fileTools;
    @Autowired
    private OssUtil ossUtil;
    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;
    @Autowired
    private ConfigItemService configItemService;
    @Autowired
    private FilterMapper filterMapper;
    @Autowired
    private ExportTools exportTools;
    @Autowired
    private FileOperateTools fileOperateTools;
    /**
     * Upper bound on distinct rows an import file may hold; the default is 500 when the property
     * is absent.
     */
    @Value("${purconfig.importQueryNumber:500}")
    private Integer importQueryNumber;

    /**
     * Built once at class load and only read afterwards; getBizTagMap falls back to a fuzzy text
     * input with an empty default for field types missing here.
     */
    private static Map<RecogCustomFieldBean.FieldTypeEnum, Tuple2<FilterControlTypeEnum, Object>> recogToFilterMap = createRecogToFilterMap();

    /**
     * CHECKBOX and TEXT both become the fuzzy text input, DATETIME becomes a single-day picker,
     * and RADIO becomes a drop-down whose default value is an empty list.
     */
    private static Map<RecogCustomFieldBean.FieldTypeEnum, Tuple2<FilterControlTypeEnum, Object>> createRecogToFilterMap() {
        Map<RecogCustomFieldBean.FieldTypeEnum, Tuple2<FilterControlTypeEnum, Object>> map = new HashMap<>();
        map.put(RecogCustomFieldBean.FieldTypeEnum.RADIO, Tuple.of(FilterControlTypeEnum.DROP_DOWN_BOX, new ArrayList<>()));
        map.put(RecogCustomFieldBean.FieldTypeEnum.CHECKBOX, Tuple.of(FilterControlTypeEnum.TEXT_INPUT_BLUR_BOX, ""));
        map.put(RecogCustomFieldBean.FieldTypeEnum.DATETIME, Tuple.of(FilterControlTypeEnum.SINGLE_DAY_BOX, ""));
        map.put(RecogCustomFieldBean.FieldTypeEnum.TEXT, Tuple.of(FilterControlTypeEnum.TEXT_INPUT_BLUR_BOX, ""));
        return map;
    }

    /**
     * 查询筛选器集合
     *
     * @return
     */
    public MsInvoiceFilterResponse getFilterDatas(Integer resourceType, Long groupId) {
        MsInvoiceFilterResponse response = new MsInvoiceFilterResponse();
        try {
            // Adding 0 to both lists loads rows shared by every resource type and every group
            // together with the requested ones. Only ACTIVE rows match, compared by enum ordinal,
            // so the stored status value depends on the declaration order of ControlStatusEnum.
            List<Integer> resourceTypes = Arrays.asList(resourceType, 0);
            List<Long> groupIds = Arrays.asList(0L, groupId);
            PcfFltBaseControlInfoExample example = new PcfFltBaseControlInfoExample();
            example.createCriteria().andControlStatusEqualTo(ControlStatusEnum.ACTIVE.ordinal())
                    .andGroupIdIn(groupIds).andResourceTypeIn(resourceTypes);
            List<PcfFltBaseControlInfoEntity> entityList = fltBaseControlInfoDao.selectByExample(example);

            // No active rows at all is reported as FAIL rather than as an empty success.
            if (CollectionUtils.isEmpty(entityList)) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("查询筛选器数据不存在，请检查");
            }
            // Rows are bucketed by group so the requested group's own rows and the shared group-0
            // rows can be told apart.
            Map<Long, List<PcfFltBaseControlInfoEntity>> filterMap = entityList.stream()
                    .collect(Collectors.groupingBy(PcfFltBaseControlInfoEntity::getGroupId));
            List<PcfFltBaseControlInfoEntity> groupFilters = filterMap.getOrDefault(groupId, Lists.newArrayList());

            // Group rows override shared rows with the same enName. Example: group rows {a, b} and
            // shared rows {b, c} give a, b (group version), c. If groupId is itself 0, both sides
            // are the same list, so every shared row is filtered out and each row appears once.
            List<String> enNameList = groupFilters.stream().map(PcfFltBaseControlInfoEntity::getEnName).collect(Collectors.toList());
            Function<PcfFltBaseControlInfoEntity, Boolean> function = (entity) -> {
                return !enNameList.contains(entity.getEnName());
            };
            List<PcfFltBaseControlInfoEntity> filterEntities = unionBy(groupFilters, filterMap.get(0L), function);
            // Custom recognition fields of the group are converted separately and passed to the
            // mapper alongside the merged list.
            Map<String, PcfFltBaseControlInfoEntity> bizTagMap = getBizTagMap(groupId);

            MsInvoiceFilterObj msInvoiceFilterObj = filterMapper.convert(filterEntities, bizTagMap);

            response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message()).result(msInvoiceFilterObj);
        } catch (Exception e) {
            // Any failure, including one in the mapper, ends as FAIL carrying the exception
            // message.
            logger.error("查询筛选器集合异常：", e);
            response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("查询筛选器集合异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * Copies the first list (null gives an empty list), then appends the elements of the second
     * list for which func returns true; a null second list adds nothing. Order is kept: all of
     * first, then the kept part of second.
     */
    private static <T> List<T> unionBy(List<T> first, List<T> second, Function<T, Boolean> func) {
        List<T> result = Optional.ofNullable(first).map(Lists::newArrayList).orElse(Lists.newArrayList());
        result.addAll(Optional.ofNullable(second).map(r -> r.stream().filter(func::apply).collect(Collectors.toList())).orElse(Lists.newArrayList()));
        return result;
    }

    /**
     * Keyed by the enName of each converted entity, so a later field whose converted enName
     * repeats replaces the earlier one. The index i is the field's position in the config list and
     * is passed to the mapper. A missing config gives an empty mutable map.
     */
    private Map<String, PcfFltBaseControlInfoEntity> getBizTagMap(Long groupId) {
        RecogCustomFieldBean recogCustomFieldBean = getRecogCustomField(groupId);
        return Optional.ofNullable(recogCustomFieldBean).map(r -> {
            RecogCustomFieldBean.FieldInfo[] array = r.getFieldList().toArray(new RecogCustomFieldBean.FieldInfo[recogCustomFieldBean.getFieldList().size()]);
            HashMap<String, PcfFltBaseControlInfoEntity> bizTagMap = new HashMap<>();
            ArrayIterate.forEachWithIndex(array, (fieldInfo, i) -> {
                // Unknown or null field types fall back to the fuzzy text input with an empty
                // default.
                Tuple2<FilterControlTypeEnum, Object> tuple = recogToFilterMap.getOrDefault(
                        fieldInfo.getFieldType(), Tuple.of(FilterControlTypeEnum.TEXT_INPUT_BLUR_BOX, ""));
                PcfFltBaseControlInfoEntity entity = filterMapper.convert(i, fieldInfo, tuple);
                bizTagMap.put(entity.getEnName(), entity);
            });
            return bizTagMap;
        }).orElse(Maps.newHashMap());

    }

    /**
     * Returns the group's RECOG_CUSTOM_FIELD config parsed from its JSON content, or null when the
     * lookup throws or returns a non-OK code.
     */
    private RecogCustomFieldBean getRecogCustomField(Long groupId) {
        ConfigItemRequest request = new ConfigItemRequest();
        request.setGroupId(groupId);
        request.setConfigItemCode(ConfigItemCodeEnum.RECOG_CUSTOM_FIELD);
        ConfigItemResponse configItem;
        try {
            configItem = configItemService.getConfigItem(request);
        } catch (PurConfigException e) {
            // getConfigItem throws (DATA_NOT_FOUND ...) where a code other than OK is meant
            return null;
        }
        // The constant is compared first, so a null code returns null instead of throwing.
        if (Response.OK.equals(configItem.getCode())) {
            return JsonUtils.writeJsonToObject(configItem.getResult().getConfigContent(), RecogCustomFieldBean.class);
        }
        return null;
    }

    /**
     * 查询已选筛选器组
     *
     * @param request
     * @return
     */
    @Transactional
    public MsFilterGroupResponse getCheckedFilterGroups(MsFilterGroupRequest request) {
        MsFilterGroupResponse response = new MsFilterGroupResponse();
        try {
            // Returns groups sorted by orderNum; an empty list triggers creation of the default
            // group.
            List<MsFilterGroup> resultList = getInviceFilterGroups(request);
            if (resultList.size() == 0) {
                //进来后先查询是否存在默认组，不存在,默认创建
                MsGeneralResponse addGroupResponse = insertFilterGroup(request);
                if (PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(addGroupResponse.getCode())) {
                    // insertFilterGroup puts the generated group id in the result, so this cast
                    // matches what it sets.
                    long groupId = (Long) addGroupResponse.getResult();
                    addDefaultCondition(groupId, request.getResourceType());
                    // Re-read so the new group and its seeded conditions come back in the same
                    // shape as existing groups.
                    resultList = getInviceFilterGroups(request);
                }
            }
            response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message()).result(resultList);
        } catch (Exception e) {
            logger.error("查询已选筛选器组数据异常：", e);
            // The exception is caught and not rethrown, so the transaction must be marked by hand
            // to undo a group or default conditions already inserted.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("查询已选筛选器组数据异常：" + e.getMessage());
        }
        return response;
    }

    private List<MsFilterGroup> getInviceFilterGroups(MsFilterGroupRequest request) {
        try {
            // Each bean is one group/control row; a group with no conditions still yields a row,
            // with a null controlId.
            List<FilterGroupBean> filterGroupBeanList = fltControlInfoDaoExt.getInviceFilterGroups(request);
            if (CollectionUtils.isNotEmpty(filterGroupBeanList)) {
                // groupingBy gives no defined group order, which is why the stream is sorted by
                // orderNum afterwards.
                Map<Long, List<FilterGroupBean>> recordMap = filterGroupBeanList.stream().collect(Collectors.groupingBy(FilterGroupBean::getGroupId));
                return recordMap.entrySet().stream().map(r -> {
                    // Rows with a null controlId are left out of the condition list, but their
                    // group key still produces a group with an empty list.
                    List<MsInvoiceFilter> invoiceFilters = r.getValue().stream().filter(l -> l.getControlId() != null).map(l -> {
                        // controlValue holds the whole MsInvoiceFilter JSON written by
                        // updateFilterCondition; controlId is then set from baseControlId, the
                        // same column that method fills from the filter's controlId.
                        MsInvoiceFilter invoiceFilter = JSON.parseObject(l.getControlValue(), MsInvoiceFilter.class);
                        invoiceFilter.setControlId(l.getBaseControlId());
                        return invoiceFilter;
                    }).collect(Collectors.toList());
                    return filterMapper.convert(r, invoiceFilters);
                }).sorted(Comparator.comparing(MsFilterGroup::getOrderNum)).collect(Collectors.toList());
            }
        } catch (Exception e) {
            logger.error("getInviceFilterGroups查询已选筛选器组数据异常：", e);
            // Wrapped so callers' catch blocks turn it into a FAIL response and, in
            // getCheckedFilterGroups, a rollback.
            throw new IllegalStateException(e);
        }
        return Lists.newArrayList();
    }

    /**
     * 根据类型查询默认默认条数并添加
     *
     * @param resourceType
     */

    @Transactional
    private void addDefaultCondition(Long groupId, Integer resourceType) {
        try {
            // Fixed enNames seeded into every new default group; only those present as shared
            // definitions are inserted.
            List<String> defaultList = Stream.of("sellerName", "purchaserName", "invoiceCode", "invoiceNo",
                    "bussinessNo", "amountWithTax", "invoiceType", "status", "authStatus", "veriStatus",
                    "redStatus", "authBussiDate"
            ).collect(Collectors.toList());
            List<Integer> resourceTypes = Arrays.asList(0, resourceType);
            PcfFltBaseControlInfoExample example = new PcfFltBaseControlInfoExample();
            // Definitions are read only from shared group 0, for resource type 0 and the given
            // type.
            example.createCriteria().andEnNameIn(defaultList).andResourceTypeIn(resourceTypes).andGroupIdEqualTo(0L);
            // Ordering by create_time fixes which definition gets which index, and that index
            // becomes the condition's orderNum starting at 0.
            example.setOrderByClause("create_time asc");
            List<PcfFltBaseControlInfoEntity> entityList = fltBaseControlInfoDao.selectByExample(example);
            if (entityList != null && entityList.size() > 0) {
                List<PcfFltControlInfoEntity> resultList = Lists.newArrayList();
                ArrayIterate.forEachWithIndex(entityList.toArray(new PcfFltBaseControlInfoEntity[entityList.size()]), (entity, index) -> {
                    // Each condition gets a fresh id from idGenerator and is tied to the new
                    // group.
                    resultList.add(filterMapper.convert(entity, idGenerator.nextId(), groupId, index));
                });
                if (resultList.size() > 0) {
                    // Skipped when nothing matched, so the batch insert is never called with an
                    // empty list.
                    fltControlInfoDaoExt.batchInsertFilterCondition(resultList);
                }
            }
        } catch (Exception e) {
            logger.error("添加默认筛选条件异常：", e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * 新增筛选器组
     *
     * @param request
     * @return
     */
    @Transactional
    public MsGeneralResponse insertFilterGroup(MsFilterGroupRequest request) {
        MsGeneralResponse response = new MsGeneralResponse();
        PcfFltGroupInfoEntity entity = new PcfFltGroupInfoEntity();
        // The id is generated before the insert so it can be returned as the response result
        // without re-reading the row.
        Long fltGroupId = idGenerator.nextId();
        entity.setId(fltGroupId);
        // Every group created here is named 默认; callers rename it through updateFilterGroup.
        entity.setGroupName("默认");
        entity.setResourceType(request.getResourceType());
        entity.setUserId(request.getUserId());
        entity.setCreateTime(DateUtil.now());
        entity.setUpdateTime(DateUtil.now());
        entity.setUserName(request.getUserName());
        try {
            // New groups go after the current maximum: max 3 gives 4; a null or non-positive
            // maximum gives 1.
            Integer maxOrderNum = fltGroupInfoDaoExt.getMaxGroupOrderNum(request);
            entity.setOrderNum(maxOrderNum != null && maxOrderNum > 0 ? maxOrderNum + 1 : 1);
            fltGroupInfoDao.insert(entity);
            response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message()).result(fltGroupId);
        } catch (Exception e) {
            logger.error("添加筛选组数据异常：", e);
            // Failures are returned as FAIL rather than thrown, so getCheckedFilterGroups checks
            // the code before using the result.
            response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("添加筛选组数据异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * 编辑筛选器组名称以及顺序
     *
     * @param request
     * @return
     */
    @Transactional
    public MsGeneralResponse updateFilterGroup(List<MsFilterGroupInfoRequest> request) {
        MsGeneralResponse response = new MsGeneralResponse();
        try {
            // Entries with a null groupId are skipped quietly; the rest are updated one by one in
            // list order.
            request.stream().forEach(item -> {
                if (item.getGroupId() != null) {
                    PcfFltGroupInfoEntity entity = new PcfFltGroupInfoEntity();
                    entity.setGroupName(item.getGroupName());
                    entity.setId(item.getGroupId());
                    entity.setOrderNum(item.getOrderNum());
                    entity.setUpdateTime(DateUtil.now());
                    // A selective update writes only non-null fields, so a null name or orderNum
                    // leaves the stored value unchanged.
                    fltGroupInfoDao.updateByPrimaryKeySelective(entity);
                }
            });
            response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message());
        } catch (Exception e) {
            logger.error("更新筛选组数据异常：", e);
            response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("更新筛选组数据异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * 删除筛选器组
     *
     * @param groupId
     * @return
     */
    @Transactional
    public MsGeneralResponse deleteFilterGroup(Long groupId) {
        MsGeneralResponse response = new MsGeneralResponse();
        try {
            PcfFltGroupInfoEntity entity = fltGroupInfoDao.selectByPrimaryKey(groupId);
            // A missing group gives FAIL without touching any condition rows.
            if (entity != null) {
                // Conditions are removed before their group; both deletes are in one transaction.
                fltControlInfoDaoExt.deleteFilterCondition(groupId);
                fltGroupInfoDao.deleteByPrimaryKey(groupId);
                response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message("删除组成功");
            } else {
                response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("删除的组不存在，请检查");
            }
        } catch (Exception e) {
            logger.error("删除筛选组数据异常：", e);
            // The exception is caught here, so rollback must be requested by hand to restore
            // deleted rows.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("删除筛选组数据异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * 编辑筛选器组条件
     *
     * @param request
     * @return
     */
    @Transactional
    public MsGeneralResponse updateFilterCondition(MsFilterConditionInfoRequest request) {
        MsGeneralResponse response = new MsGeneralResponse();
        try {
            // The group must exist; otherwise FAIL is returned and its conditions stay as they
            // are.
            PcfFltGroupInfoEntity groupInfoEntity = fltGroupInfoDao.selectByPrimaryKey(request.getGroupId());
            if (groupInfoEntity != null) {
                // Replaces the whole set: all existing conditions are deleted first, so an empty
                // control list leaves the group with no conditions.
                fltControlInfoDaoExt.deleteFilterCondition(request.getGroupId());
                List<PcfFltControlInfoEntity> resultList = Lists.newArrayList();
                int orderNum = 0;
                for (MsInvoiceFilter r : request.getControlList()) {
                    PcfFltControlInfoEntity entity = new PcfFltControlInfoEntity();
                    // Fresh ids are generated each time, so condition ids change on every edit.
                    long conditionId = idGenerator.nextId();
                    entity.setId(conditionId);
                    entity.setGroupId(request.getGroupId());
                    entity.setBaseControlId(r.getControlId());
                    // The whole filter object is stored as JSON and parsed back in
                    // getInviceFilterGroups; orderNum follows list position starting at 0.
                    entity.setValue(JsonUtils.writeObjectToJson(r));
                    entity.setOrderNum(orderNum++);
                    entity.setCreateTime(DateUtil.now());
                    entity.setUpdateTime(DateUtil.now());
                    resultList.add(entity);
                }
                // Batch insert is skipped for an empty list.
                if (resultList.size() > 0) {
                    fltControlInfoDaoExt.batchInsertFilterCondition(resultList);
                }
                response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.message());
            } else {
                response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("编辑的组不存在，请检查");
            }
        } catch (Exception e) {
            logger.error("编辑筛选组条件数据异常：", e);
            // Rolls back the delete as well, so a failure mid-way keeps the previous conditions.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("编辑筛选组条件数据异常：" + e.getMessage());
        }
        return response;
    }


    /**
     * Read-only import: parses invoice number/code rows from Excel, looks them up in one call to
     * the invoice query service, and classifies each row as success, failure or repeat. Failures
     * and repeats are exported as an error file; counts, matched rows and invoice ids are
     * returned.
     */
    public MsInvoiceInfoResponse importInvoiceData(MsImportInvoiceRequest request) {
        MsInvoiceInfoResponse response = new MsInvoiceInfoResponse();
        File localFile = null;
        try {
            MsInvoiceInfoObj msInvoiceInfoObj = new MsInvoiceInfoObj();
            String filePath = request.getFileUrl();
            // The file is downloaded before any check, so the finally block deletes the local copy
            // on every return path, including the early ones.
            localFile = fileOperateTools.downloadFileToLocal(filePath);
            if (!filePath.toLowerCase().endsWith("xls") && !filePath.toLowerCase().endsWith("xlsx")) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("导入的文件格式有误！请导入xls或xlxs类型文件.");
            }
            // distinct uses MsInvoiceObj equality, so identical rows count once toward the size
            // limit and the fail count.
            List<MsInvoiceObj> importList = fileTools.importExcel(localFile, "发票导入", "filterInvoiceImport", MsInvoiceObj.class, null)
                    .stream().distinct().collect(Collectors.toList());
            if (CollectionUtils.isEmpty(importList)) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("导入失败！导入文件数据为空.");
            }
            // Checked after de-duplication: with the default 500, a file of 600 rows that reduces
            // to 500 distinct rows passes.
            if (importList.size() > importQueryNumber) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("导入失败！文件中的数据不允许超过" + importQueryNumber);
            }
            // An empty organisation list is rejected before any remote query is made.
            if (CollectionUtils.isEmpty(request.getOrgIdList())) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("权限校验不通过.");
            }
            List<MsInvoiceObj> importFailedList = Lists.newArrayList();
            List<MsInvoiceObj> importSuccList = Lists.newArrayList();
            List<MsInvoiceObj> repeatList = Lists.newArrayList();
            HashSet<Long> importSuccIdList = new HashSet<>();
            // One remote request carries a condition group for every imported row.
            MsPimInvoiceGetPageRequest clientRequest = getMsPimInvoiceGetPageRequest(importList, request.getOrgIdList());
            logger.info("调用进项发票微服务--根据发票号码,代码查询发票请求参数：{}", JsonUtils.writeObjectToJson(clientRequest));
            MsPimInvoiceGetPageResponse clientResponse = pimInvoiceQueryClient.getPage(clientRequest);
            logger.info("调用进项发票微服务--根据发票号码,代码查询发票返回结果：code:{},message:{},result:{}",
                    clientResponse.getCode(), clientResponse.getMessage(), clientResponse.getResult());
            // A non-success code or a null result ends the import as FAIL with no export.
            if (!PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code().equals(clientResponse.getCode()) || clientResponse.getResult() == null) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("查询失败，请检查.");
            }
            List<MsPimInvoiceRow> dataList = clientResponse.getResult();
            // Two lookups: by number and code joined with an underscore for exact matches, and by
            // number alone for rows without a code.
            Map<String, List<MsPimInvoiceRow>> dataMap = dataList.stream().collect(Collectors.groupingBy(r -> r.getInvoiceNo() + "_" + r.getInvoiceCode()));
            Map<String, List<MsPimInvoiceRow>> dataCodeNoMap = dataList.stream().collect(Collectors.groupingBy(r -> r.getInvoiceNo()));
            importList.stream().forEach(item -> {
                List<MsPimInvoiceRow> rows = dataMap.get(item.getInvoiceNo() + "_" + item.getInvoiceCode());
                List<MsPimInvoiceRow> rowNums = dataCodeNoMap.get(item.getInvoiceNo());
                // A row with a code succeeds only on an exact number-and-code match, and only the
                // first matching invoice's id is kept. A row whose code is given but does not
                // match fails even when its number exists.
                if (StringUtils.isNotEmpty(item.getInvoiceCode()) && CollectionUtils.isNotEmpty(rows)) {
                    importSuccList.add(item);
                    importSuccIdList.add(rows.get(0).getId());
                } else {
                    //发票代码为空时，按发票号码比较
                    if (StringUtils.isEmpty(item.getInvoiceCode()) && CollectionUtils.isNotEmpty(rowNums)) {
                        //发票号码相同，查找发票系统有几条数据，重复
                        List<MsInvoiceObj> objs = rowNums.stream().map(row -> {
                            MsInvoiceObj obj = new MsInvoiceObj();
                            obj.setInvoiceCode(row.getInvoiceCode());
                            obj.setInvoiceNo(row.getInvoiceNo());
                            return obj;
                        }).collect(Collectors.toList());
                        if (rowNums.size() > 1) {
                            repeatList.addAll(objs);
                        }
                        importSuccList.addAll(objs);
                        importSuccIdList.addAll(rowNums.stream().map(MsPimInvoiceRow::getId).collect(Collectors.toList()));
                    } else {
                        item.setRemark("发票不存在，请检查发票号码、发票代码是否有误");
                        importFailedList.add(item);
                    }
                }
            });
            // Each list is de-duplicated because number-only matches can add the same invoice for
            // several imported rows.
            List<MsInvoiceObj> repeatDisList = repeatList.stream().distinct().collect(Collectors.toList());
            List<MsInvoiceObj> importSuccDisList = importSuccList.stream().distinct().collect(Collectors.toList());
            List<MsInvoiceObj> importFailedDisList = importFailedList.stream().distinct().collect(Collectors.toList());
            // failNum is taken before repeats are appended, so repeats show in the exported error
            // file but not in failNum.
            Integer failNum = importFailedDisList.size();
            // 导入失败列表增加重复数据，导出错误信息
            if (repeatDisList.size() > 0) {
                importFailedDisList.addAll(repeatDisList.stream().map(item -> {
                    item.setRemark("发票号码重复");
                    return item;
                }).collect(Collectors.toList()));
            }
            // The error file is exported only when there are failures or repeats; user and group
            // come from the request.
            if (importFailedDisList.size() > 0) {
                exportTools.exportFaildMsg(importFailedDisList, new MsUserInfo().groupId(request.getGroupId()).sysUserId(request.getSysUserId()).sysUserName(request.getSysUserName()));
            }
            msInvoiceInfoObj.setFailNum(failNum);
            msInvoiceInfoObj.setRepeatNum(repeatDisList.size());
            msInvoiceInfoObj.setSuccessNum(importSuccDisList.size());
            msInvoiceInfoObj.setInvoiceList(importSuccDisList);
            // Invoice ids come from a HashSet, so they are unique and their order is not defined.
            msInvoiceInfoObj.setInvoiceIdList(importSuccIdList.stream().collect(Collectors.toList()));


            // Status depends on failNum only. Example: 10 distinct rows with 3 failures give code
            // 2 (partial); 10 failures give FAIL; 0 failures give SUCCESS even when repeats exist.
            if (failNum > 0 && failNum < importList.size()) {
                return response.code(2).message("部分成功.").result(msInvoiceInfoObj);
            } else if (failNum == importList.size()) {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("全部失败.").result(msInvoiceInfoObj);
            } else {
                return response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message("全部成功.").result(msInvoiceInfoObj);
            }
        } catch (Exception e) {
            logger.error("发票导入异常！！！", e);
            return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("发票导入异常：" + e.getMessage());
        } finally {
            if (localFile != null) {
                // The return value of delete is ignored, so a file that cannot be removed causes
                // no error.
                localFile.delete();
            }
        }
    }

    /**
     * Asks only for id, number, code and status, page 1, with the page size taken from the
     * NUMBER_1000 constant, limited to the given organisations.
     */
    public MsPimInvoiceGetPageRequest getMsPimInvoiceGetPageRequest(List<MsInvoiceObj> invoiceList, List<Long> orgIdList) {
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        String[] fieldsStr = new String[]{"id", "invoiceNo", "invoiceCode", "status"};
        clientRequest.setFields(Arrays.asList(fieldsStr));
        clientRequest.setOrgIds(orgIdList);
        clientRequest.setPageIndex(PurconfigConstant.NumberEnum.NUMBER_ONE.getValue());
        clientRequest.setPageRowCount(PurconfigConstant.NumberEnum.NUMBER_1000.getValue());
        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        invoiceList.stream().forEach(item -> {
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            List<MsPimInvoiceParam> clientParams = Lists.newArrayList();
            // The code condition is added only when present, so a row without a code matches every
            // invoice with that number, which the number-only path in importInvoiceData relies on.
            if (StringUtils.isNotEmpty(item.getInvoiceCode())) {
                clientParams.add(setClientParam("invoiceCode", "eq", item.getInvoiceCode()));
            }
            // Each condition group holds the equality conditions for one imported row.
            clientParams.add(setClientParam("invoiceNo", "eq", item.getInvoiceNo()));
            paramGroup.setParams(clientParams);
            paramGroups.add(paramGroup);
        });
        clientRequest.setParamGroups(paramGroups);
        return clientRequest;
    }

    /**
     * Builds one equality-style condition; the name says set, but it only creates and returns a
     * new param.
     */
    private MsPimInvoiceParam setClientParam(String key, String condition, String value) {
        return new MsPimInvoiceParam().paramKey(key).paramCondition(condition).paramValue(value);
    }

    public MsFilterTemplateResponse downloadFilterTemplate() {
        MsFilterTemplateResponse response = new MsFilterTemplateResponse();
        try {
            List<MsDownloadTemplateModel> list = Lists.newArrayList();
            MsDownloadTemplateModel msExportTemplateModel = new MsDownloadTemplateModel();
            // Returns only a fixed storage key and display name; no file is read here, so the
            // caller must resolve the key to the template file.
            msExportTemplateModel.key("template/import/filterInvoiceImport.xlsx")
                    .fileDisplayName("筛选器发票查询导入模板.xlsx");
            list.add(msExportTemplateModel);
            return response.code(PurconfigConstant.PurconfigReqCodeEnum.SUCCESS.code()).message("下载成功").result(list);
        } catch (Exception e) {
            logger.error("下载认证导入模板异常！！！", e);
            return response.code(PurconfigConstant.PurconfigReqCodeEnum.FAIL.code()).message("下载认证导入模板异常：" + e.getMessage());
        }

    }
}
