/*
 * MyBatis mapper for FieldConfigGroupEntity records. It provides counting, deleting, inserting,
 * selecting and updating by Long id or FieldConfigGroupExample criteria, plus list-based batch
 * writes.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 字段分组
 */
@Mapper
public interface FieldConfigGroupDao extends BaseDao {
    /**
     * Returns the row count for the example's criteria, as a long.
     */
    long countByExample(FieldConfigGroupExample example);

    int deleteByExample(FieldConfigGroupExample example);

    int deleteByPrimaryKey(Long id);

    int insert(FieldConfigGroupEntity record);

    int insertSelective(FieldConfigGroupEntity record);

    List<FieldConfigGroupEntity> selectByExample(FieldConfigGroupExample example);

    FieldConfigGroupEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") FieldConfigGroupEntity record,
            @Param("example") FieldConfigGroupExample example);

    int updateByExample(@Param("record") FieldConfigGroupEntity record, @Param("example") FieldConfigGroupExample example);

    int updateByPrimaryKeySelective(FieldConfigGroupEntity record);

    int updateByPrimaryKey(FieldConfigGroupEntity record);

    /**
     * Returns null if no row matches; MyBatis throws if more than one does.
     */
    FieldConfigGroupEntity selectOneByExample(FieldConfigGroupExample example);

    int batchInsert(List<FieldConfigGroupEntity> list);

    /**
     * The records list and the columns array reach the statement under the names records and
     * columns.
     */
    int batchInsertSelective(@Param("records") List<FieldConfigGroupEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList") List<FieldConfigGroupEntity> recordList);
}
