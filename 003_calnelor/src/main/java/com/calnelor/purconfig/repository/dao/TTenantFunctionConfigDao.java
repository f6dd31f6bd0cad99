/*
 * MyBatis mapper for TTenantFunctionConfigEntity rows, with inserts, key-based reads and writes by
 * Long id, and count, select, update and delete matched through a TTenantFunctionConfigExample.
 * MyBatis supplies the implementation at runtime.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.TTenantFunctionConfigEntity;
import com.calnelor.purconfig.repository.model.TTenantFunctionConfigExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TTenantFunctionConfigDao extends BaseDao {
    long countByExample(TTenantFunctionConfigExample example);

    int deleteByExample(TTenantFunctionConfigExample example);

    int deleteByPrimaryKey(Long id);

    int insert(TTenantFunctionConfigEntity record);

    int insertSelective(TTenantFunctionConfigEntity record);

    List<TTenantFunctionConfigEntity> selectByExample(TTenantFunctionConfigExample example);

    TTenantFunctionConfigEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") TTenantFunctionConfigEntity record, @Param("example") TTenantFunctionConfigExample example);

    int updateByExample(@Param("record") TTenantFunctionConfigEntity record, @Param("example") TTenantFunctionConfigExample example);

    int updateByPrimaryKeySelective(TTenantFunctionConfigEntity record);

    int updateByPrimaryKey(TTenantFunctionConfigEntity record);

    TTenantFunctionConfigEntity selectOneByExample(TTenantFunctionConfigExample example);
}
