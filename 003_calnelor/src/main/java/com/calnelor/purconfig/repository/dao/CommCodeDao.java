/*
 * MyBatis mapper for CommCodeEntity rows. MyBatis binds each method to the mapped statement of the
 * same name and takes filters from a CommCodeExample or a Long primary key.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.CommCodeExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 公共编码
 */
@Mapper
public interface CommCodeDao extends BaseDao {
    long countByExample(CommCodeExample example);

    int deleteByExample(CommCodeExample example);

    int deleteByPrimaryKey(Long id);

    int insert(CommCodeEntity record);

    int insertSelective(CommCodeEntity record);

    List<CommCodeEntity> selectByExample(CommCodeExample example);

    CommCodeEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") CommCodeEntity record, @Param("example") CommCodeExample example);

    int updateByExample(@Param("record") CommCodeEntity record, @Param("example") CommCodeExample example);

    int updateByPrimaryKeySelective(CommCodeEntity record);

    int updateByPrimaryKey(CommCodeEntity record);

    /**
     * MyBatis returns null when no row matches and throws TooManyResultsException when more than
     * one does.
     */
    CommCodeEntity selectOneByExample(CommCodeExample example);

    int batchInsert(List<CommCodeEntity> list);

    int batchInsertSelective(@Param("records") List<CommCodeEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList") List<CommCodeEntity> recordList);
}
