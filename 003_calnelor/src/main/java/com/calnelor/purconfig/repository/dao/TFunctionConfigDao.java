/*
 * MyBatis mapper for TFunctionConfigEntity rows, pairing key-based methods on the Long id with
 * count, select, update and delete driven by a TFunctionConfigExample. MyBatis binds each method
 * to the mapped statement of the same name.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.TFunctionConfigEntity;
import com.calnelor.purconfig.repository.model.TFunctionConfigExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TFunctionConfigDao extends BaseDao {
    long countByExample(TFunctionConfigExample example);

    int deleteByExample(TFunctionConfigExample example);

    /**
     * The id is a boxed Long, so a null key can reach the statement; the int result is the number
     * of rows deleted.
     */
    int deleteByPrimaryKey(Long id);

    int insert(TFunctionConfigEntity record);

    int insertSelective(TFunctionConfigEntity record);

    List<TFunctionConfigEntity> selectByExample(TFunctionConfigExample example);

    TFunctionConfigEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") TFunctionConfigEntity record, @Param("example") TFunctionConfigExample example);

    int updateByExample(@Param("record") TFunctionConfigEntity record, @Param("example") TFunctionConfigExample example);

    int updateByPrimaryKeySelective(TFunctionConfigEntity record);

    int updateByPrimaryKey(TFunctionConfigEntity record);

    TFunctionConfigEntity selectOneByExample(TFunctionConfigExample example);
}
