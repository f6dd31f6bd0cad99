/*
 * XXL-JOB task that copies one common field configuration into each tenant's group configuration.
 * The parameter names a column. The first common row with that column and isDelete and isEnable
 * both equal to 1 is taken. Distinct tenant ids are then gathered from all existing group rows.
 * For each tenant, the common row is mapped into a group entity and either inserted with a new id
 * or written over that tenant's row for the same common id.
 */
package com.calnelor.purconfig.xxljob;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.purconfig.common.mapstruct.FieldConfigMapper;
import com.calnelor.purconfig.repository.dao.FieldConfigCommonDao;
import com.calnelor.purconfig.repository.dao.FieldConfigGroupDao;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonExample;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupExample;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FieldTenantConfigJobHandler {

    @Autowired
    FieldConfigCommonDao fieldConfigCommonDao;
    @Autowired
    FieldConfigGroupDao fieldConfigGroupDao;
    @Autowired
    IDGenerator idGenerator;
    @Autowired
    FieldConfigMapper fieldConfigMapper;
    @XxlJob("FieldTenantConfigJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("FieldTenantConfigJobHandler,begin:{}", param);
        if (StringUtils.isEmpty(param)) {
            return ReturnT.SUCCESS;
        }
        changeFieldTenantConfig(param);
        return ReturnT.SUCCESS;
    }
    public void changeFieldTenantConfig(String columnName) {
        FieldConfigCommonExample example = new FieldConfigCommonExample();
        FieldConfigCommonExample.Criteria criteria = example.createCriteria();
        criteria.andColumnNameEqualTo(columnName);
        criteria.andIsDeleteEqualTo(1);
        criteria.andIsEnableEqualTo(1);
        List<FieldConfigCommonEntity> fieldConfigCommonEntities = fieldConfigCommonDao.selectByExample(example);

        if (CollectionUtils.isEmpty(fieldConfigCommonEntities)) {
            XxlJobLogger.log("FieldTenantConfigJobHandler,fieldConfigCommonEntities查询为空");
            return;
        }
        // Only the first match is propagated. If several common rows share the column name, the
        // others are ignored, and which one comes first depends on the query's order.
        FieldConfigCommonEntity fieldConfigCommonEntity = fieldConfigCommonEntities.get(0);

        FieldConfigGroupExample groupExample = new FieldConfigGroupExample();
        // No conditions are added, so every group row is loaded. Only tenants that already have
        // group rows are reached, and a tenant with none never receives the configuration.
        groupExample.createCriteria();
        List<FieldConfigGroupEntity> fieldConfigGroupEntities = fieldConfigGroupDao.selectByExample(groupExample);

        // An empty result is only logged, not returned from. With an empty list the stream finds
        // no tenants and nothing is written.
        if (CollectionUtils.isEmpty(fieldConfigGroupEntities)) {
            XxlJobLogger.log("FieldTenantConfigJobHandler,fieldConfigGroupEntities查询为空");
        }
        Set<Long> collect = fieldConfigGroupEntities.stream().map(FieldConfigGroupEntity::getTenantId).collect(Collectors.toSet());
        collect.forEach(x ->{
            fieldTenantConfig(x,fieldConfigCommonEntity);
        });
    }
    public void fieldTenantConfig(long tenantId,FieldConfigCommonEntity fieldConfigCommonEntity) {
        FieldConfigGroupExample groupExample = new FieldConfigGroupExample();
        FieldConfigGroupExample.Criteria groupCriteria = groupExample.createCriteria();
        groupCriteria.andTenantIdEqualTo(tenantId);
        groupCriteria.andCommonIdFkEqualTo(fieldConfigCommonEntity.getId());
        // The mapped entity serves both branches. On update it takes the existing row's id, so the
        // selective update targets that row and writes only the entity's non-null fields.
        FieldConfigGroupEntity fieldConfigGroupEntity = fieldConfigMapper.toFieldConfigGroupEntity(fieldConfigCommonEntity);
        FieldConfigGroupEntity entity = fieldConfigGroupDao.selectOneByExample(groupExample);
        if (entity == null ){
            // A new row gets a generated id, the current tenant, and the creator and updater names
            // copied from the common row.
            fieldConfigGroupEntity.setId(idGenerator.nextId());
            fieldConfigGroupEntity.setTenantId(tenantId);
            fieldConfigGroupEntity.setCreateName(fieldConfigCommonEntity.getCreateName());
            fieldConfigGroupEntity.setUpdateName(fieldConfigCommonEntity.getUpdateName());
            fieldConfigGroupDao.insertSelective(fieldConfigGroupEntity);
        }else {
            fieldConfigGroupEntity.setId(entity.getId());
            fieldConfigGroupDao.updateByPrimaryKeySelective(fieldConfigGroupEntity);
        }

    }
}
