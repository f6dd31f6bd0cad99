/*
 * MyBatis mapper for FieldConfigCustomEntity rows. It offers count, delete, insert, select and
 * update operations keyed either by the Long primary key or by a FieldConfigCustomExample criteria
 * object. The SQL bound to each method lives in the MyBatis mapping, not in this interface. Each
 * write method returns an int row count.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.FieldConfigCustomEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FieldConfigCustomDao extends BaseDao {
    long countByExample(FieldConfigCustomExample example);

    int deleteByExample(FieldConfigCustomExample example);

    int deleteByPrimaryKey(Long id);

    int insert(FieldConfigCustomEntity record);

    int insertSelective(FieldConfigCustomEntity record);

    List<FieldConfigCustomEntity> selectByExample(FieldConfigCustomExample example);

    FieldConfigCustomEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") FieldConfigCustomEntity record, @Param("example") FieldConfigCustomExample example);

    int updateByExample(@Param("record") FieldConfigCustomEntity record, @Param("example") FieldConfigCustomExample example);

    int updateByPrimaryKeySelective(FieldConfigCustomEntity record);

    int updateByPrimaryKey(FieldConfigCustomEntity record);
    /**
     * Unlike selectByExample, this returns a single entity rather than a list for the same
     * criteria type.
     */
    FieldConfigCustomEntity selectOneByExample(FieldConfigCustomExample example);
}
