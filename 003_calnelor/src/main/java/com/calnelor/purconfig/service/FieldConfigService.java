/*
 * Manages per-tenant field configuration: tenant group rows copied from the system-wide common
 * field rows, code entries attached to componentType 1 fields, and per-user, per-page export
 * series, filter fields and view columns. Reads create missing data on first use: a tenant with no
 * group rows gets copies of the enabled common fields through initFieldConfigGroupData, and a user
 * with no filter or view rows for a page gets them built from the tenant's enabled group rows
 * returned by getFieldsByTenantId. Saves replace a user's rows for a page by deleting first and
 * then batch-inserting rows with new generated ids. getConfigGroupAndCommonCode caches its
 * combined answer under a tenant-keyed entry, which clearCacheConfigGroup removes by key.
 */
package com.calnelor.purconfig.service;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.dto.FieldConfigGroupDTO;
import com.calnelor.purconfig.bean.dto.FieldConfigGroupQueryDTO;
import com.calnelor.purconfig.client.model.MsCommonCode;
import com.calnelor.purconfig.client.model.MsCommonCodeQueryRequest;
import com.calnelor.purconfig.client.model.MsConfigGroupAndCommonCodeResponse;
import com.calnelor.purconfig.client.model.MsCustomExport;
import com.calnelor.purconfig.client.model.MsCustomFilter;
import com.calnelor.purconfig.client.model.MsCustomFilterResponse;
import com.calnelor.purconfig.client.model.MsCustomView;
import com.calnelor.purconfig.client.model.MsCustomViewResponse;
import com.calnelor.purconfig.client.model.MsExportTemplatesResponse;
import com.calnelor.purconfig.client.model.MsFieldConfigCommonQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroup;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupQueryRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsFieldConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomFilterFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveCustomViewFieldRequest;
import com.calnelor.purconfig.client.model.MsSaveExportTemplateRequest;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.AssertTools;
import com.calnelor.purconfig.common.mapstruct.FieldConfigMapper;
import com.calnelor.purconfig.repository.dao.CommCodeDao;
import com.calnelor.purconfig.repository.dao.FieldConfigCommonDao;
import com.calnelor.purconfig.repository.dao.FieldConfigCustomExportDao;
import com.calnelor.purconfig.repository.dao.FieldConfigCustomFilterDao;
import com.calnelor.purconfig.repository.dao.FieldConfigCustomViewDao;
import com.calnelor.purconfig.repository.dao.FieldConfigGroupDao;
import com.calnelor.purconfig.repository.daoext.FieldConfigGroupDaoExt;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.CommCodeExample;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonExample;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportExample;
import com.calnelor.purconfig.repository.model.FieldConfigCustomFilterEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomFilterExample;
import com.calnelor.purconfig.repository.model.FieldConfigCustomViewEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomViewExample;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FieldConfigService {
  private static final Logger log = LoggerFactory.getLogger(FieldConfigService.class);

  @Autowired FieldConfigGroupDao fieldConfigGroupDao;

  /**
   * Extended query used only by queryFieldConfigGroup to filter a tenant's group rows by extension
   * name.
   */
  @Autowired FieldConfigGroupDaoExt fieldConfigGroupDaoExt;

  @Autowired FieldConfigCommonDao fieldConfigCommonDao;

  @Autowired CommCodeDao commCodeDao;

  /**
   * Converts between request and response models and entities; every read and save path passes
   * through it.
   */
  @Autowired FieldConfigMapper fieldConfigMapper;

  /**
   * Supplies every primary key written here and the series number of each new export series.
   */
  @Autowired IDGenerator idGenerator;

  @Autowired FieldConfigCustomExportDao fieldConfigCustomExportDao;

  @Autowired FieldConfigCustomFilterDao fieldConfigCustomFilterDao;

  @Autowired FieldConfigCustomViewDao fieldConfigCustomViewDao;

  /**
   * Holds the combined response cached by getConfigGroupAndCommonCode and deleted by
   * clearCacheConfigGroup.
   */
  @Autowired RedisUtil redisUtil;

  /**
   * Returns the tenant's group rows, filtered by the requested field name through the extended
   * query. A missing user info falls back to 0 as the tenant id, which fails the tenant check and
   * returns Fail. If the tenant has no group rows yet, they are seeded with isExt 1 before the
   * query runs.
   */
  public MsFieldConfigGroupResponse queryFieldConfigGroup(
      MsFieldConfigGroupQueryRequest request) {
    MsFieldConfigGroupResponse response = new MsFieldConfigGroupResponse();
    // 判断tenantId是否为空
    Long groupId = Optional.ofNullable(request.getUserInfo())
                                 .map(u -> u.getGroupId())
                                 .orElse(0L);
    if (!CommonUtils.isEdit(groupId)) {
      return response.code(Response.Fail).message("租户ID不能为空或0");
    }
    // 没有配置时先初始化
    FieldConfigGroupExample example = new FieldConfigGroupExample();
    FieldConfigGroupExample.Criteria criteria = example.createCriteria();
    criteria.andTenantIdEqualTo(groupId);
    // The count uses only the tenant criterion, so deleted or disabled rows still count; seeding
    // runs only for a tenant with no rows in any state, and a second call does not insert another
    // set.
    long count = fieldConfigGroupDao.countByExample(example);
    if (count < 1) {
      initFieldConfigGroupData(1, request.getUserInfo());
    }
    FieldConfigGroupQueryDTO queryDTO =
        FieldConfigGroupQueryDTO.builder()
            .tenantId(groupId)
            .extName(request.getFieldName())
            .build();

    List<FieldConfigGroupDTO> fieldConfigGroupDTOS =
        fieldConfigGroupDaoExt.selectFieldConfigGroup(queryDTO);

    List<MsFieldConfigGroup> msFieldConfigGroups =
        fieldConfigMapper.toMsFieldConfigGroupList(fieldConfigGroupDTOS);
    return response.code(Response.OK).message("获取租户维度配置成功").result(msFieldConfigGroups);
  }

  /**
   * Copies the enabled common field rows matching isExt into new group rows for the tenant in
   * userInfo, inserting one row at a time, each with a new id and the user as creator. No
   * existence check is made here; queryFieldConfigGroup and getConfigGroupAndCommonCode count the
   * tenant's rows before calling it.
   */
  public void initFieldConfigGroupData(int isExt, MsUserInfo userInfo) {
    MsFieldConfigCommonQueryRequest fieldConfigCommonQueryRequest =
        new MsFieldConfigCommonQueryRequest();
    fieldConfigCommonQueryRequest.setIsExt(isExt);
    List<FieldConfigCommonEntity> fieldConfigCommon =
        getFieldConfigCommon(fieldConfigCommonQueryRequest);

    List<FieldConfigGroupEntity> fieldConfigGroupEntities =
        fieldConfigMapper.toFieldConfigGroupEntityList(fieldConfigCommon);

    // userInfo must be non-null whenever at least one common row matches, since every row reads
    // its tenant and creator from it.
    Optional.ofNullable(fieldConfigGroupEntities)
        .ifPresent(
            x ->
                x.stream()
                    .forEach(
                        y -> {
                          y.setId(idGenerator.nextId());
                          y.setTenantId(userInfo.getGroupId());
                          y.setCreateId(userInfo.getSysUserId());
                          y.setCreateName(userInfo.getSysUserName());
                          fieldConfigGroupDao.insertSelective(y);
                        }));
  }

  /**
   * Adds one group row for a tenant, linked by commonIdFk to an existing common field, and saves
   * code entries when componentType is 1. Tenant id and commonIdFk must both pass the edit check
   * and the common field must exist; otherwise Fail is returned and nothing is written. The camel
   * name and column name come from the common field, not from the request. On success the new row
   * id is returned as the result.
   */
  @Transactional
  public MsGeneralResponse addFieldConfigGroup(MsFieldConfigGroupRequest request) {
    MsGeneralResponse response = new MsGeneralResponse();
    MsFieldConfigGroup fieldConfigGroupData = request.getFieldConfigGroupData();
    List<MsCommonCode> commonCodes = request.getCommonCodes();
    Long tenantId = fieldConfigGroupData.getTenantId();
    // A null component type counts as 0, so such a row stores the plain column name as group code
    // and saveCommonCode writes nothing.
    int componentType = Optional.ofNullable(fieldConfigGroupData.getComponentType()).orElse(0);

    // 针对套下的新增增加,要求tenantId 和FKid必输
    if (!CommonUtils.isEdit(tenantId) || !CommonUtils.isEdit(fieldConfigGroupData.getCommonIdFk())) {
      return response.code(Response.Fail).message("参数有误");
    }
    FieldConfigCommonEntity fieldConfigCommonEntity =
        fieldConfigCommonDao.selectByPrimaryKey(fieldConfigGroupData.getCommonIdFk());
    if (fieldConfigCommonEntity == null) {
      return response.code(Response.Fail).message("请先维护系统通用字段");
    }
    String columnCamelName = fieldConfigCommonEntity.getColumnCamelName();
    String columnName = fieldConfigCommonEntity.getColumnName();

    FieldConfigGroupEntity record = new FieldConfigGroupEntity();

    record = fieldConfigMapper.addToFieldConfigGroupEntity(fieldConfigGroupData);

    long id = idGenerator.nextId();
    record.setId(id);
    record.setColumnCamelName(columnCamelName);
    // The group code joins tenant id and column name with an underscore, e.g. tenant 1001 and
    // column remark_a give 1001_remark_a. Only componentType 1 rows store it, which ties their
    // code entries to one tenant; other rows keep the plain column name.
    String groupCode = buildGroupCode(tenantId, columnName);
    if (componentType == 1) {
      record.setGroupCode(groupCode);
    } else {
      record.setGroupCode(columnName);
    }

    int i = fieldConfigGroupDao.insertSelective(record);

    // A failed insert returns before any code entries are written.
    if (i < 1) {
      return response.code(Response.Fail).message("新增字段配置失败");
    }

    // The boolean from saveCommonCode is not checked, so a componentType 1 field sent with an
    // empty code list still reports success with its row inserted.
    saveCommonCode(
        componentType, commonCodes, groupCode, tenantId, fieldConfigGroupData.getExtName());

    return response.code(Response.OK).message("新增成功").result(id);
  }

  /**
   * Guava's Joiner throws on a null part unless useForNull is set, so both tenant id and column
   * name must be non-null.
   */
  public static final String buildGroupCode(Long tenantId, String columnName) {
    return Joiner.on("_").join(tenantId, columnName);
  }

  /**
   * Updates an existing group row by primary key from the request, then saves code entries under
   * the group code already stored on that row rather than one rebuilt from the request, so the
   * entries stay attached to the same group. A missing id or row returns Fail with nothing
   * written.
   */
  @Transactional
  public MsGeneralResponse updateFieldConfigGroup(MsFieldConfigGroupRequest request) {
    MsGeneralResponse response = new MsGeneralResponse();
    MsFieldConfigGroup fieldConfigGroupData = request.getFieldConfigGroupData();
    List<MsCommonCode> commonCodes = request.getCommonCodes();
    Long id = fieldConfigGroupData.getId();
    Long tenantId = fieldConfigGroupData.getTenantId();
    String extName = fieldConfigGroupData.getExtName();

    if (!CommonUtils.isEdit(id)) {
      return response.code(Response.Fail).message("主键不能为空或0");
    }
    FieldConfigGroupEntity fieldConfigGroupEntity =
        fieldConfigGroupDao.selectByPrimaryKey(id);
    if (fieldConfigGroupEntity == null) {
      return response.code(Response.Fail).message("没有查询到数据");
    }

    // The selective update leaves columns unchanged wherever the mapped entity value is null.
    int i = fieldConfigGroupDao.updateByPrimaryKeySelective(fieldConfigMapper
            .updateToFieldConfigGroupEntity(fieldConfigGroupData));

    if (i < 1) {
      return response.code(Response.Fail).message("修改字段配置失败");
    }
    // The request's tenant id and extension name go to any inserted code entries and to the group
    // description of updated ones.
    saveCommonCode(
        fieldConfigGroupData.getComponentType(),
        commonCodes,
        fieldConfigGroupEntity.getGroupCode(),
        tenantId,
        extName);
    return response.code(Response.OK).message("修改成功");
  }

  /**
   * Returns common field rows with isDelete 1 and isEnable 1, narrowed to one isExt value when the
   * request gives one; a null isExt returns rows of every isExt value.
   */
  public List<FieldConfigCommonEntity> getFieldConfigCommon(MsFieldConfigCommonQueryRequest request) {
    FieldConfigCommonExample example = new FieldConfigCommonExample();
    FieldConfigCommonExample.Criteria criteria = example.createCriteria();
    criteria.andIsDeleteEqualTo(1).andIsEnableEqualTo(1);

    if (request.getIsExt() != null){
      criteria.andIsExtEqualTo(request.getIsExt());
    }
    return fieldConfigCommonDao.selectByExample(example);
  }

  /**
   * Lists code entries with status 1, optionally narrowed by group code and isSysCode. When the
   * caller's group id fails the edit check, tenant -1 entries are returned instead of the
   * caller's. request.getUserInfo() must be non-null.
   */
  public List<CommCodeEntity> getCommonCode(MsCommonCodeQueryRequest request) {
    String groupCode = request.getGroupCode();
    Integer isSysCode = request.getIsSysCode();
    Long groupId = request.getUserInfo().getGroupId();
    CommCodeExample example = new CommCodeExample();
    CommCodeExample.Criteria criteria = example.createCriteria();
    criteria.andStatusEqualTo(1);
    if (StringUtils.isNotEmpty(groupCode)) {
      criteria.andGroupCodeEqualTo(groupCode);
    }
    if (isSysCode != null) {
      criteria.andIsSysCodeEqualTo(isSysCode);
    }
    if (!CommonUtils.isEdit(groupId)){
      criteria.andTenantIdEqualTo(-1L);
    }else {
      criteria.andTenantIdEqualTo(groupId);
    }
    return commCodeDao.selectByExample(example);
  }

  /**
   * Applies code-entry changes only for componentType 1; any other type returns true at once, and
   * an empty list returns false. Entries with operateType "1" update code value and group
   * description by id; entries with "0" are inserted with a new id, the given group code and
   * tenant, and isSysCode 0. Any other operateType, including null, is skipped.
   */
  public boolean saveCommonCode(
      int componentType,
      List<MsCommonCode> commonCodes,
      String groupCode,
      Long tenantId,
      String groupDesc) {
    if (1 != componentType) {
      return true;
    }
    if (CollectionUtils.isEmpty(commonCodes)) {
      return false;
    }
    commonCodes.forEach(
        x -> {
          // 更新
          if ("1".equals(x.getOperateType())) {
            CommCodeEntity commCodeEntity = new CommCodeEntity();
            commCodeEntity.setId(x.getId());
            commCodeEntity.setCodeValue(x.getCodeValue());
            // The group description is rewritten on each updated entry so it follows the field's
            // current extension name.
            commCodeEntity.setGroupDesc(groupDesc);
            commCodeDao.updateByPrimaryKeySelective(commCodeEntity);
          } else if ("0".equals(x.getOperateType())) {
            // 新增
            CommCodeEntity record = new CommCodeEntity();
            record.setId(idGenerator.nextId());
            record.setCode(x.getCode());
            record.setCodeValue(x.getCodeValue());
            Integer seq = x.getSeq();
            // A missing sequence is stored as 0; shortValue keeps only the low 16 bits, so 40000
            // becomes -25536.
            record.setSeq(seq != null ? seq.shortValue() : 0);
            record.setGroupCode(groupCode);
            record.setGroupDesc(groupDesc);
            record.setTenantId(tenantId);
            record.setIsSysCode(0);
            commCodeDao.insertSelective(record);
          }
        });
    return true;
  }

  /**
   * Returns the tenant's group rows with isDelete 1 and isEnable 1 without seeding anything, so a
   * tenant never initialized gets no rows. The filter and view initializers use it as their source
   * of fields.
   */
  public MsFieldConfigGroupResponse getFieldsByTenantId(MsUserInfo userInfo) {
    MsFieldConfigGroupResponse response = new MsFieldConfigGroupResponse();
    Long groupId = Optional.ofNullable(userInfo)
            .map(u -> u.getGroupId())
            .orElse(0L);
    if (!CommonUtils.isEdit(groupId)) {
      return response.code(Response.Fail).message("租户ID不能为空或0");
    }
    FieldConfigGroupExample example = new FieldConfigGroupExample();
    FieldConfigGroupExample.Criteria criteria = example.createCriteria();
    criteria.andTenantIdEqualTo(groupId).andIsDeleteEqualTo(1).andIsEnableEqualTo(1);
    List<FieldConfigGroupEntity> fieldConfigGroupEntities =
        fieldConfigGroupDao.selectByExample(example);
    List<MsFieldConfigGroup> msFieldConfigGroups =
        fieldConfigMapper.converEntity(fieldConfigGroupEntities);
    return response.code(Response.OK).message("获取租户维度配置成功").result(msFieldConfigGroups);
  }

  /**
   * Lists export rows visible to the user on a page, optionally limited to one series.
   */
  public MsExportTemplatesResponse getExportTemplates(MsGetExportTemplateRequest request){
    log.info("FieldConfigService.getExportTemplates.request:{}",request);
    MsExportTemplatesResponse response = new MsExportTemplatesResponse();
    Integer pageId = request.getPageId();
    Long seriesNo = request.getSeriesNo();
    MsUserInfo userInfo = request.getUserInfo();
    if (pageId == null){
      return response.code(Response.Fail).message("页面ID不能为空");
    }
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }
    FieldConfigCustomExportExample example = new FieldConfigCustomExportExample();
    FieldConfigCustomExportExample.Criteria criteria = example.createCriteria();
    // 查询需要过滤租户 创建人 系统默认维度
    criteria.andUserIdIn(Lists.newArrayList(-1L, userInfo.getSysUserId()))
    .andPageIdIn(Lists.newArrayList(0, pageId))
    .andTenantIdIn(Lists.newArrayList(-1L, userInfo.getGroupId()));

    if (seriesNo != null){
      criteria.andSeriesNoEqualTo(seriesNo);
    }
    List<FieldConfigCustomExportEntity> fieldConfigCustomExportEntities = fieldConfigCustomExportDao.selectByExample(example);
    List<MsCustomExport> msCustomExports =
        fieldConfigMapper.converExportEntity(fieldConfigCustomExportEntities);
    return response.code(Response.OK).message("获取导出套系成功").result(msCustomExports);
  }

  /**
   * Creates or replaces one export series for the user on a page. Rows for the same user, tenant,
   * page and series are deleted before the new field rows are inserted, inside one transaction, so
   * an exception from the insert also rolls back the delete. An insert count below 1 returns Fail.
   */
  @Transactional
  public MsGeneralResponse saveExportTemplate(Integer pageId, MsSaveExportTemplateRequest request){
    MsGeneralResponse response = new MsGeneralResponse();
    MsUserInfo userInfo = request.getUserInfo();
    String seriesName = request.getSeriesName();
    Long seriesNo = request.getSeriesNo();
    Integer operateType = request.getOperateType();
    List<MsCustomExport> exportFields = request.getExportFields();
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }
    // operateType 0 marks a new series and replaces any sent series number with a generated one;
    // other values keep the sent number, which then selects the rows to replace.
    if (operateType == 0){
      seriesNo = idGenerator.nextId();
    }
    // These checks run after a new series number is generated, so a new series needs only a name
    // and fields.
    AssertTools.notEmpty(seriesName, ResultCode.PARAM_IS_BLANK);

    AssertTools.notEmpty(seriesNo, ResultCode.PARAM_IS_BLANK);

    AssertTools.notEmpty(exportFields, ResultCode.PARAM_IS_BLANK);

    FieldConfigCustomExportExample example = new FieldConfigCustomExportExample();
    example
        .createCriteria()
        .andUserIdEqualTo(userInfo.getSysUserId())
        .andTenantIdEqualTo(userInfo.getGroupId())
        .andPageIdEqualTo(pageId)
        .andSeriesNoEqualTo(seriesNo);
    fieldConfigCustomExportDao.deleteByExample(example);

    List<FieldConfigCustomExportEntity> records =
            fieldConfigMapper.converCustomExportEntity(exportFields);
    // Copies are needed because seriesNo is reassigned above, and a lambda may capture only
    // effectively final locals.
    String finalSeriesName = seriesName;
    Long finalSeriesNo = seriesNo;
    // The mapping step sets fields on the same record objects, so records itself is what gets
    // batch-inserted afterwards.
    records.stream()
            .map(
                    x -> {
                      x.setId(idGenerator.nextId());
                      x.setPageId(pageId);
                      x.setSeriesName(finalSeriesName);
                      x.setSeriesNo(finalSeriesNo);
                      x.setTenantId(userInfo.getGroupId());
                      x.setUserId(userInfo.getSysUserId());
                      x.setCreateId(userInfo.getSysUserId());
                      // A missing user name is stored as the fixed fallback text for both creator
                      // and updater.
                      x.setCreateName(NullableUtil.toStringValue(userInfo.getSysUserName(), "未知"));
                      x.setUpdateId(userInfo.getSysUserId());
                      x.setUpdateName(
                              NullableUtil.toStringValue(userInfo.getSysUserName(), "未知"));
                      return x;
                    })
            .collect(Collectors.toList());
    int y = fieldConfigCustomExportDao.batchInsert(records);
    if (y < 1) {
      return response.code(Response.Fail).message("模板保存失败,批量插入异常,请联系管理员");
    }
    return response.code(Response.OK).message("导出模板保存成功");
  }

  /**
   * Deletes one series only when it belongs to the caller in their tenant on that page. Shared
   * rows with user or tenant -1 never match, so removing one returns Fail because zero rows are
   * deleted.
   */
  public MsGeneralResponse removeExportTemplate(Integer pageId, Long seriesNo, MsUserInfo userInfo){
    log.info("FieldConfigService.removeExportTemplate.pageId:{},seriesNo:{},userInfo:{}",
        pageId, seriesNo, userInfo);
    MsGeneralResponse response = new MsGeneralResponse();
    if (pageId == null){
      return response.code(Response.Fail).message("页面ID不能为空");
    }
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }
    AssertTools.notEmpty(seriesNo, ResultCode.PARAM_IS_BLANK);
    FieldConfigCustomExportExample example = new FieldConfigCustomExportExample();
    example
            .createCriteria()
            .andUserIdEqualTo(userInfo.getSysUserId())
            .andTenantIdEqualTo(userInfo.getGroupId())
            .andPageIdEqualTo(pageId)
            .andSeriesNoEqualTo(seriesNo);
    int delete = fieldConfigCustomExportDao.deleteByExample(example);
    if (delete < 1){
      return response.code(Response.Fail).message("删除该套系失败");
    }
    return response.code(Response.OK).message("套系删除成功");
  }

  /**
   * Returns the user's filter fields for a page, creating them on first use from the tenant's
   * enabled group rows with isSearch 1. Each created row gets a new id and the page, then the same
   * example is queried again, so the result always comes from storage. Group rows are not seeded
   * here; a tenant without them gets Fail.
   */
  public MsCustomFilterResponse getCustomFilterFields(Integer pageId, MsUserInfo userInfo){
    log.info("FieldConfigService.getCustomFilterFields.pageId:{},userInfo:{}",
        pageId, userInfo);
    MsCustomFilterResponse response = new MsCustomFilterResponse();
    if (pageId == null){
      return response.code(Response.Fail).message("页面ID不能为空");
    }
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }

    FieldConfigCustomFilterExample example = new FieldConfigCustomFilterExample();
    example
            .createCriteria()
            .andUserIdEqualTo(userInfo.getSysUserId())
            .andTenantIdEqualTo(userInfo.getGroupId())
            .andPageIdEqualTo(pageId);
    // Any existing row for user, tenant and page skips initialization, so fields enabled later for
    // search are not added to a user who already has rows.
    long count = fieldConfigCustomFilterDao.countByExample(example);
    if (count < 1){
      // 没有记录,需要查询配置项进行初始化
      MsFieldConfigGroupResponse msFieldConfigGroupResponse =
              getFieldsByTenantId(userInfo);
      List<MsFieldConfigGroup> result = msFieldConfigGroupResponse.getResult();
      // A Fail from getFieldsByTenantId sets no result in the shown code, so it is caught by this
      // emptiness check as well.
      if (CollectionUtils.isEmpty(result)){
        return response.code(Response.Fail).message("该租户暂无任何配置,请联系管理员配置");
      }
      List<MsFieldConfigGroup> collect =
          result.stream().filter(y -> y.getIsSearch() == 1).collect(Collectors.toList());
      if (CollectionUtils.isEmpty(collect)){
        return response.code(Response.Fail).message("尚未配置需要筛选的字段,请联系管理员配置");
      }
      List<FieldConfigCustomFilterEntity> filterRecords = Lists.newArrayList();
      collect.forEach(x -> {
        FieldConfigCustomFilterEntity filterEntity =
                fieldConfigMapper.configGroupToConfigCustomFilter(x, userInfo);
        filterEntity.setId(idGenerator.nextId());
        filterEntity.setPageId(pageId);
        filterRecords.add(filterEntity);
      });
      fieldConfigCustomFilterDao.batchInsert(filterRecords);
    }
    List<MsCustomFilter> msCustomFilters =
        fieldConfigMapper.converFilterEntity(
            fieldConfigCustomFilterDao.selectByExample(example));
    return response.code(Response.OK).message("获取筛选条件成功").result(msCustomFilters);
  }

  /**
   * Returns the user's view columns for a page, following the same create-on-first-use flow as
   * getCustomFilterFields but selecting group rows with isView 1 and setting isFixed on each new
   * row.
   */
  public MsCustomViewResponse getCustomViewFields(Integer pageId, MsUserInfo userInfo){
    log.info("FieldConfigService.getCustomViewFields.pageId:{},userInfo:{}",
            pageId, userInfo);
    MsCustomViewResponse response = new MsCustomViewResponse();
    if (pageId == null){
      return response.code(Response.Fail).message("页面ID不能为空");
    }
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }

    FieldConfigCustomViewExample example = new FieldConfigCustomViewExample();
    example
            .createCriteria()
            .andUserIdEqualTo(userInfo.getSysUserId())
            .andTenantIdEqualTo(userInfo.getGroupId())
            .andPageIdEqualTo(pageId);
    long count = fieldConfigCustomViewDao.countByExample(example);
    if (count < 1){
      // 没有记录,需要查询配置项进行初始化
      MsFieldConfigGroupResponse msFieldConfigGroupResponse =
              getFieldsByTenantId(userInfo);
      List<MsFieldConfigGroup> result = msFieldConfigGroupResponse.getResult();
      if (CollectionUtils.isEmpty(result)){
        return response.code(Response.Fail).message("该租户暂无任何配置,请联系管理员配置");
      }
      List<MsFieldConfigGroup> collect =
              result.stream().filter(x -> x.getIsView() == 1).collect(Collectors.toList());
      if (CollectionUtils.isEmpty(collect)){
        return response.code(Response.Fail).message("尚未配置需要展示的字段,请联系管理员配置");
      }
      List<FieldConfigCustomViewEntity> viewRecords = Lists.newArrayList();
      collect.forEach(x -> {
        FieldConfigCustomViewEntity viewEntity =
                fieldConfigMapper.configGroupToConfigCustomView(x, userInfo);
        viewEntity.setId(idGenerator.nextId());
        viewEntity.setPageId(pageId);
        // invoiceNo, invoiceCode and invoiceType start fixed with isFixed 1 and every other column
        // starts at 0; columnCamelName must be non-null because equals is called on it.
        if (x.getColumnCamelName().equals("invoiceNo")
                        || x.getColumnCamelName().equals("invoiceCode")
                        || x.getColumnCamelName().equals("invoiceType")) {
          viewEntity.setIsFixed(1);
        } else {
          viewEntity.setIsFixed(0);
        }
        viewRecords.add(viewEntity);
      });
      fieldConfigCustomViewDao.batchInsert(viewRecords);
    }
    List<MsCustomView> msCustomViews =
            fieldConfigMapper.converViewEntity(
                    fieldConfigCustomViewDao.selectByExample(example));
    return response.code(Response.OK).message("获取展示列成功").result(msCustomViews);
  }

  /**
   * Returns the tenant's enabled group rows together with the active code entries of its
   * componentType 1 fields, served from cache when an entry exists. On a miss the tenant is seeded
   * if it has no rows at all, with the caller recorded as creator, and the built response is
   * cached. Cache read and write errors are logged and the database path is used instead.
   */
  @Transactional
  public MsConfigGroupAndCommonCodeResponse getConfigGroupAndCommonCode(Long tenantId, MsUserInfo userInfo){
    MsConfigGroupAndCommonCodeResponse response = new MsConfigGroupAndCommonCodeResponse();
    // OK is set first so the built and cached response carries it; the validation branches
    // overwrite it with Fail.
    response.code(Response.OK).message("获取成功");
    if (!CommonUtils.isEdit(tenantId)){
      return response.code(Response.Fail).message("租户ID不能为空或0");
    }
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }
    // The key is the fixed prefix and the tenant id joined by an underscore, e.g.
    // ConfigGroupAndCommonCode_1001 for tenant 1001.
    String redisKey = Joiner.on("_").join("ConfigGroupAndCommonCode", tenantId);
    try {
      Object redisValue = null;
      // A hit returns the stored response as it is, so later changes to group rows or code entries
      // are not seen until the entry expires or clearCacheConfigGroup deletes it.
      if (null != (redisValue = redisUtil.get(redisKey))){
        return JsonUtils.writeJsonToObject(redisValue.toString(),
                MsConfigGroupAndCommonCodeResponse.class);
      }
    } catch (Exception e) {
      log.error("getConfigGroupAndCommonCode,redis,get异常", e);
    }
    FieldConfigGroupExample example = new FieldConfigGroupExample();
    FieldConfigGroupExample.Criteria criteria = example.createCriteria();
    criteria.andTenantIdEqualTo(tenantId);
    long count = fieldConfigGroupDao.countByExample(example);
    if (count < 1) {
      MsUserInfo initUserInfo = new MsUserInfo();
      initUserInfo.setGroupId(tenantId);
      initUserInfo.setSysUserId(userInfo.getSysUserId());
      initUserInfo.setSysUserName(userInfo.getSysUserName());
      initFieldConfigGroupData(1, initUserInfo);
    }
    // The criteria are added to the same example after the count, so the count matched all of the
    // tenant's rows while the select returns only those with isDelete 1 and isEnable 1.
    criteria.andIsDeleteEqualTo(1).andIsEnableEqualTo(1);
    List<FieldConfigGroupEntity> fieldConfigGroupEntities =
            fieldConfigGroupDao.selectByExample(example);
    List<MsFieldConfigGroup> msFieldConfigGroups =
            fieldConfigMapper.converEntity(fieldConfigGroupEntities);
    response.setFieldConfigGroups(msFieldConfigGroups);
    // Only componentType 1 fields own code entries, and their group codes select them.
    List<String> groupCodes =
        msFieldConfigGroups.stream()
            .filter(x -> x.getComponentType() == 1)
            .map(x -> x.getGroupCode())
            .collect(Collectors.toList());

    List<CommCodeEntity> commCodeEntities = Lists.newArrayList();
    // With no such fields the query is skipped and the response carries an empty code list.
    if (CollectionUtils.isNotEmpty(groupCodes)) {
      CommCodeExample codeExample = new CommCodeExample();
      // Entries are matched by group code and status only, not by tenant; group codes built by
      // buildGroupCode carry the tenant id as prefix.
      codeExample.createCriteria().andStatusEqualTo(1).andGroupCodeIn(groupCodes);
      commCodeEntities = commCodeDao.selectByExample(codeExample);
    }
    response.setCommonCodeGroups(fieldConfigMapper.converCommonCode(commCodeEntities));
    try {
      // The expiry passed is 60 * 60 * 4 = 14400 in redisUtil's time unit.
      redisUtil.set(redisKey, JsonUtils.writeObjectToJson(response), 60 * 60 * 4L);
    } catch (Exception e) {
      log.error("getConfigGroupAndCommonCode,redis,set异常", e);
    }
    return response;
  }

  /**
   * Replaces all of the user's filter rows for a page with the rows from the request, each given a
   * new id, the page, the tenant and the user as owner, creator and updater. The request list must
   * pass the non-empty check; an insert count below 1 returns Fail.
   */
  @Transactional
  public MsGeneralResponse saveCustomFilterFields(Integer pageId, MsSaveCustomFilterFieldRequest request){
    MsGeneralResponse response = new MsGeneralResponse();
    MsUserInfo userInfo = request.getUserInfo();
    List<MsCustomFilter> customFilters = request.getCustomFilters();
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }
    AssertTools.notEmpty(customFilters, ResultCode.PARAM_IS_BLANK);
    FieldConfigCustomFilterExample example = new FieldConfigCustomFilterExample();
    example
            .createCriteria()
            .andUserIdEqualTo(userInfo.getSysUserId())
            .andTenantIdEqualTo(userInfo.getGroupId())
            .andPageIdEqualTo(pageId);
    // Deleting first makes the save a full replacement, so fields left out of the request
    // disappear; @Transactional rolls the delete back if the insert throws.
    fieldConfigCustomFilterDao.deleteByExample(example);
    List<FieldConfigCustomFilterEntity> records =
            fieldConfigMapper.converCustomFilterEntity(customFilters);
    records.stream()
            .map(
                    x -> {
                      x.setId(idGenerator.nextId());
                      x.setPageId(pageId);
                      x.setTenantId(userInfo.getGroupId());
                      x.setUserId(userInfo.getSysUserId());
                      x.setCreateId(userInfo.getSysUserId());
                      x.setCreateName(NullableUtil.toStringValue(userInfo.getSysUserName(), "未知"));
                      x.setUpdateId(userInfo.getSysUserId());
                      x.setUpdateName(
                              NullableUtil.toStringValue(userInfo.getSysUserName(), "未知"));
                      return x;
                    })
            .collect(Collectors.toList());
    int y = fieldConfigCustomFilterDao.batchInsert(records);
    if (y < 1) {
      return response.code(Response.Fail).message("自定义筛选条件,批量插入异常,请联系管理员");
    }
    return response.code(Response.OK).message("自定义筛选条件保存成功");
  }

  /**
   * Replaces all of the user's view columns for a page, following the same delete-then-insert flow
   * as saveCustomFilterFields; the invoice fixed-column rule used on first load is not applied
   * here.
   */
  @Transactional
  public MsGeneralResponse saveCustomViewFields(Integer pageId, MsSaveCustomViewFieldRequest request){
    MsGeneralResponse response = new MsGeneralResponse();
    MsUserInfo userInfo = request.getUserInfo();
    List<MsCustomView> customViews = request.getCustomViews();
    if (userInfo == null){
      return response.code(Response.Fail).message("用户信息不能为空");
    }
    AssertTools.notEmpty(customViews, ResultCode.PARAM_IS_BLANK);
    FieldConfigCustomViewExample example = new FieldConfigCustomViewExample();
    example
            .createCriteria()
            .andUserIdEqualTo(userInfo.getSysUserId())
            .andTenantIdEqualTo(userInfo.getGroupId())
            .andPageIdEqualTo(pageId);
    fieldConfigCustomViewDao.deleteByExample(example);
    List<FieldConfigCustomViewEntity> records =
            fieldConfigMapper.converCustomViewEntity(customViews);
    records.stream()
            .map(
                    x -> {
                      x.setId(idGenerator.nextId());
                      x.setPageId(pageId);
                      x.setTenantId(userInfo.getGroupId());
                      x.setUserId(userInfo.getSysUserId());
                      x.setCreateId(userInfo.getSysUserId());
                      x.setCreateName(NullableUtil.toStringValue(userInfo.getSysUserName(), "未知"));
                      x.setUpdateId(userInfo.getSysUserId());
                      x.setUpdateName(
                              NullableUtil.toStringValue(userInfo.getSysUserName(), "未知"));
                      return x;
                    })
            .collect(Collectors.toList());
    int y = fieldConfigCustomViewDao.batchInsert(records);
    if (y < 1) {
      return response.code(Response.Fail).message("自定义展示列,批量插入异常,请联系管理员");
    }
    return response.code(Response.OK).message("自定义展示列保存成功");
  }

  /**
   * Seeds group rows for one tenant from a query-string style parameter, e.g.
   * tenantId=1001&userName=admin gives tenant 1001, user id 0 and isExt 1. Missing userId,
   * userName and isExt default to 0, a fixed name and 1; without tenantId nothing is written but
   * true is still returned. Only an empty parameter returns false. Existing rows are not checked
   * first.
   */
  @Transactional
  public boolean initFieldConfigJob(String param){
    if (StringUtils.isEmpty(param)){
      return Boolean.FALSE;
    }
    // Guava's map splitter throws on an entry without '=' or on a repeated key, and Long.valueOf
    // and Integer.parseInt throw on non-numeric text, so malformed parameters end in an exception
    // rather than false.
    Map<String, String> splitMap = Splitter.on("&").withKeyValueSeparator("=").split(param);
    String tenantId = splitMap.getOrDefault("tenantId","");
    String userId = splitMap.getOrDefault("userId","0");
    String userName = splitMap.getOrDefault("userName","系统");
    String isExt = splitMap.getOrDefault("isExt","1");

    MsUserInfo userInfo = new MsUserInfo();
    userInfo.setSysUserId(Long.valueOf(userId));
    userInfo.setSysUserName(userName);

    if (StringUtils.isNotEmpty(tenantId)){
      userInfo.setGroupId(Long.valueOf(tenantId));
      initFieldConfigGroupData(Integer.parseInt(isExt), userInfo);
    }
    return Boolean.TRUE;
  }

  /**
   * Deletes exactly the key passed, so the caller must send the full key, e.g.
   * ConfigGroupAndCommonCode_1001, to drop getConfigGroupAndCommonCode's entry for tenant 1001.
   */
  public MsGeneralResponse clearCacheConfigGroup(String cacheKey){
    MsGeneralResponse response = new MsGeneralResponse();
    if (StringUtils.isEmpty(cacheKey)){
      return response.code(Response.Fail).message("cacheKey为空");
    }
    redisUtil.del(cacheKey);
    return response.code(Response.OK).message("缓存清除成功");
  }
}
