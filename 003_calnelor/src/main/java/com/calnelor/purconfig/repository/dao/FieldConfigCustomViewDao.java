/*
 * MyBatis mapper for FieldConfigCustomViewEntity records. Statements of matching names run by
 * FieldConfigCustomViewExample criteria or by Long primary key, with batch variants for lists.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.FieldConfigCustomViewEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomViewExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 自定义展示字段
 */
@Mapper
public interface FieldConfigCustomViewDao extends BaseDao {
    long countByExample(FieldConfigCustomViewExample example);

    int deleteByExample(FieldConfigCustomViewExample example);

    /**
     * Returns the number of deleted rows, which is zero when the id matches nothing.
     */
    int deleteByPrimaryKey(Long id);

    int insert(FieldConfigCustomViewEntity record);

    int insertSelective(FieldConfigCustomViewEntity record);

    List<FieldConfigCustomViewEntity> selectByExample(FieldConfigCustomViewExample example);

    FieldConfigCustomViewEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") FieldConfigCustomViewEntity record,
            @Param("example") FieldConfigCustomViewExample example);

    int updateByExample(@Param("record") FieldConfigCustomViewEntity record,
            @Param("example") FieldConfigCustomViewExample example);

    int updateByPrimaryKeySelective(FieldConfigCustomViewEntity record);

    int updateByPrimaryKey(FieldConfigCustomViewEntity record);

    /**
     * A single-row select that returns null for no match and raises a MyBatis exception for
     * several matches.
     */
    FieldConfigCustomViewEntity selectOneByExample(FieldConfigCustomViewExample example);

    /**
     * The statement sees the unannotated list under the name list.
     */
    int batchInsert(List<FieldConfigCustomViewEntity> list);

    int batchInsertSelective(@Param("records") List<FieldConfigCustomViewEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList") List<FieldConfigCustomViewEntity> recordList);
}
