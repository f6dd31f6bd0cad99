/*
 * MyBatis mapper for FieldConfigCommonEntity records. It covers counts, deletes, inserts, selects
 * and updates by primary key or by FieldConfigCommonExample criteria, plus batch inserts and
 * updates.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通用字段
 */
@Mapper
public interface FieldConfigCommonDao extends BaseDao {
    long countByExample(FieldConfigCommonExample example);

    int deleteByExample(FieldConfigCommonExample example);

    int deleteByPrimaryKey(Long id);

    /**
     * The insert, update and delete methods return the affected row count reported by MyBatis.
     */
    int insert(FieldConfigCommonEntity record);

    int insertSelective(FieldConfigCommonEntity record);

    List<FieldConfigCommonEntity> selectByExample(FieldConfigCommonExample example);

    FieldConfigCommonEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") FieldConfigCommonEntity record,
            @Param("example") FieldConfigCommonExample example);

    int updateByExample(@Param("record") FieldConfigCommonEntity record, @Param("example") FieldConfigCommonExample example);

    int updateByPrimaryKeySelective(FieldConfigCommonEntity record);

    int updateByPrimaryKey(FieldConfigCommonEntity record);

    /**
     * Returns null when nothing matches; more than one matching row makes MyBatis throw.
     */
    FieldConfigCommonEntity selectOneByExample(FieldConfigCommonExample example);

    /**
     * MyBatis exposes a single unannotated List parameter under the name list, whereas batchUpdate
     * names its list recordList.
     */
    int batchInsert(List<FieldConfigCommonEntity> list);

    int batchInsertSelective(@Param("records") List<FieldConfigCommonEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList") List<FieldConfigCommonEntity> recordList);
}
