/*
 * MyBatis mapper for FieldConfigCustomExportEntity records. Each method maps to the statement of
 * the same name and filters either by a Long id or by a FieldConfigCustomExportExample.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 自定义导出字段
 */
@Mapper
public interface FieldConfigCustomExportDao extends BaseDao {
    /**
     * Returns, as a long, the number of rows matched by the example's criteria.
     */
    long countByExample(FieldConfigCustomExportExample example);

    int deleteByExample(FieldConfigCustomExportExample example);

    int deleteByPrimaryKey(Long id);

    int insert(FieldConfigCustomExportEntity record);

    int insertSelective(FieldConfigCustomExportEntity record);

    List<FieldConfigCustomExportEntity> selectByExample(FieldConfigCustomExportExample example);

    FieldConfigCustomExportEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") FieldConfigCustomExportEntity record,
            @Param("example") FieldConfigCustomExportExample example);

    int updateByExample(@Param("record") FieldConfigCustomExportEntity record,
            @Param("example") FieldConfigCustomExportExample example);

    int updateByPrimaryKeySelective(FieldConfigCustomExportEntity record);

    int updateByPrimaryKey(FieldConfigCustomExportEntity record);

    /**
     * Returns null for no match and raises a MyBatis error if several rows match.
     */
    FieldConfigCustomExportEntity selectOneByExample(FieldConfigCustomExportExample example);

    int batchInsert(List<FieldConfigCustomExportEntity> list);

    /**
     * The varargs columns arrive in the statement as an array named columns next to the records
     * list; calling with no columns passes an empty array.
     */
    int batchInsertSelective(@Param("records") List<FieldConfigCustomExportEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList") List<FieldConfigCustomExportEntity> recordList);
}
