/*
 * MyBatis mapper for FieldConfigCustomFilterEntity records. It offers per-id and
 * FieldConfigCustomFilterExample-based operations, along with batch insert and update.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.FieldConfigCustomFilterEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomFilterExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 自定义筛选字段
 */
@Mapper
public interface FieldConfigCustomFilterDao extends BaseDao {
    /**
     * Returns the number of rows the example's criteria select, as a long.
     */
    long countByExample(FieldConfigCustomFilterExample example);

    int deleteByExample(FieldConfigCustomFilterExample example);

    int deleteByPrimaryKey(Long id);

    int insert(FieldConfigCustomFilterEntity record);

    int insertSelective(FieldConfigCustomFilterEntity record);

    List<FieldConfigCustomFilterEntity> selectByExample(FieldConfigCustomFilterExample example);

    FieldConfigCustomFilterEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") FieldConfigCustomFilterEntity record,
            @Param("example") FieldConfigCustomFilterExample example);

    int updateByExample(@Param("record") FieldConfigCustomFilterEntity record,
            @Param("example") FieldConfigCustomFilterExample example);

    int updateByPrimaryKeySelective(FieldConfigCustomFilterEntity record);

    int updateByPrimaryKey(FieldConfigCustomFilterEntity record);

    /**
     * Returns null when nothing matches; two or more matches make MyBatis throw
     * TooManyResultsException.
     */
    FieldConfigCustomFilterEntity selectOneByExample(FieldConfigCustomFilterExample example);

    int batchInsert(List<FieldConfigCustomFilterEntity> list);

    int batchInsertSelective(@Param("records") List<FieldConfigCustomFilterEntity> records, @Param("columns") String... columns);

    /**
     * The list is bound as recordList, so the statement must iterate under that name rather than
     * list.
     */
    int batchUpdate(@Param("recordList") List<FieldConfigCustomFilterEntity> recordList);
}
