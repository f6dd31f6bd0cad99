/*
 * Read-only lookups of field configuration for callers outside this service. Each method builds a
 * MyBatis example from its arguments, runs it on one DAO and converts the entities to DTOs with
 * FieldConfigOpenMapper. Common field settings, per-tenant field settings, export templates and
 * common codes each come from their own table. getCustomExtFieldConfig chains two queries: it
 * takes the extension field names from the common table and then loads the tenant's settings for
 * those names.
 */
package com.calnelor.purconfig.service;

import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.purconfig.common.mapstruct.FieldConfigOpenMapper;
import com.calnelor.purconfig.repository.dao.CommCodeDao;
import com.calnelor.purconfig.repository.dao.FieldConfigCommonDao;
import com.calnelor.purconfig.repository.dao.FieldConfigCustomExportDao;
import com.calnelor.purconfig.repository.dao.FieldConfigGroupDao;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.CommCodeExample;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonExample;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportExample;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupExample;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字段配置
 *
 */
@Service
public class FieldConfigOpenService {


    private static final Logger log = LoggerFactory.getLogger(FieldConfigOpenService.class);

    @Autowired
    FieldConfigCommonDao fieldConfigCommonDao;

    @Autowired
    FieldConfigCustomExportDao fieldConfigCustomExportDao;

    @Autowired
    FieldConfigGroupDao fieldConfigGroupDao;

    @Autowired
    CommCodeDao commCodeDao;

    @Autowired
    FieldConfigOpenMapper fieldConfigOpenMapper;

    /**
     * 查询静态字段配置
     * @param columnCamelNames
     * @return
     */
    public List<FieldConfigCommonDTO> getFieldConfigCommon(List<String> columnCamelNames) {
        // An empty or null name list gives null, not an empty list, so callers must check for
        // null.
        if(CollectionUtils.isEmpty(columnCamelNames)){
            return null;
        }
        FieldConfigCommonExample example = new FieldConfigCommonExample();
        FieldConfigCommonExample.Criteria criteria = example.createCriteria();
        // Matches common field rows by camel-case column name. Names with no row are simply
        // missing from the result.
        criteria.andColumnCamelNameIn(columnCamelNames);
        List<FieldConfigCommonEntity> fieldConfigCommonEntities = this.fieldConfigCommonDao.selectByExample(example);
        return fieldConfigOpenMapper.converConfigCommon(fieldConfigCommonEntities);

    }

    /**
     * 查询导出模板
     * @param seriesNo
     * @return
     */
    public List<CustomExportDTO> getExportTemplate(Long seriesNo) {
        // A null series number gives null and no query is run.
        if(seriesNo == null){
                return null;
        }
        FieldConfigCustomExportExample example = new FieldConfigCustomExportExample();
        FieldConfigCustomExportExample.Criteria criteria = example.createCriteria();
        criteria.andSeriesNoEqualTo(seriesNo);
        // Loads every custom export row of the series, with no ordering set on the example.
        List<FieldConfigCustomExportEntity> customs = this.fieldConfigCustomExportDao.selectByExample(example);
        return fieldConfigOpenMapper.converConfigCustomExport(customs);

    }

    /**
     * 查询默认字段配置
     * @param columnCamelNames
     * @return
     */
    public List<FieldConfigCommonDTO> getFieldConfigGroup(Long tenantId, List<String> columnCamelNames) {
        // Empty names give null, like getFieldConfigCommon. A null tenant id is passed to the
        // criteria unchecked.
        if(CollectionUtils.isEmpty(columnCamelNames)){
            return null;
        }
        FieldConfigGroupExample example = new FieldConfigGroupExample();
        FieldConfigGroupExample.Criteria criteria = example.createCriteria();
        // Both filters apply: only rows of this tenant whose name is in the list. The mapper
        // converts them to the same DTO type as common fields.
        criteria.andTenantIdEqualTo(tenantId).andColumnCamelNameIn(columnCamelNames);
        List<FieldConfigGroupEntity> fieldConfigGroupEntities = this.fieldConfigGroupDao.selectByExample(example);
        return fieldConfigOpenMapper.groupConverConfigCommon(fieldConfigGroupEntities);
    }

    /**
     * 查询租户自定义扩展字段配置：租户在用的字段配置中，通用字段为扩展字段（isExt=1）的那些
     * @param tenantId
     * @return
     */
    public List<FieldConfigCommonDTO> getCustomExtFieldConfig(Long tenantId) {
        FieldConfigCommonExample commonExample = new FieldConfigCommonExample();
        // Collects common field names whose isExt, isDelete and isEnable flags all equal 1.
        commonExample.createCriteria().andIsExtEqualTo(1).andIsDeleteEqualTo(1).andIsEnableEqualTo(1);
        List<String> extNames = this.fieldConfigCommonDao.selectByExample(commonExample).stream()
                .map(FieldConfigCommonEntity::getColumnCamelName).collect(Collectors.toList());
        // Returns an empty list here instead of null. This also keeps an empty IN list out of the
        // second query.
        if (CollectionUtils.isEmpty(extNames)) {
            return new ArrayList<>();
        }
        FieldConfigGroupExample example = new FieldConfigGroupExample();
        example.createCriteria().andTenantIdEqualTo(tenantId).andColumnCamelNameIn(extNames)
                .andIsDeleteEqualTo(1).andIsEnableEqualTo(1);
        // Reads the tenant's rows for those names, using the same flag values on the group table.
        return fieldConfigOpenMapper.groupConverConfigCommon(this.fieldConfigGroupDao.selectByExample(example));
    }

    /**
     * 查询通用码
     * @param commonCodeDTO
     * @return
     */
    public List<CommonCodeDTO> getCommonCode(CommonCodeDTO commonCodeDTO) {
        // Only the group code is checked. The code value is added to the criteria as given.
        if(StringUtils.isEmpty(commonCodeDTO.getGroupCode())){
            return null;
        }
        CommCodeExample example = new CommCodeExample();
        CommCodeExample.Criteria criteria = example.createCriteria();
        criteria.andGroupCodeEqualTo(commonCodeDTO.getGroupCode());
        // Both conditions apply, so a query returns rows for one group code and one code.
        criteria.andCodeEqualTo(commonCodeDTO.getCode());
        List<CommCodeEntity> commCodeEntities = this.commCodeDao.selectByExample(example);
        return fieldConfigOpenMapper.converCommonCode(commCodeEntities);
    }
}
