/*
 * MyBatis mapper for PcfAuthBlockEntity records. It offers count, delete, insert, select and
 * update operations by Long id or PcfAuthBlockExample criteria, plus batch insert and update over
 * lists.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfAuthBlockEntity;
import com.calnelor.purconfig.repository.model.PcfAuthBlockExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfAuthBlockDao extends BaseDao {
    long countByExample(PcfAuthBlockExample example);

    int deleteByExample(PcfAuthBlockExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfAuthBlockEntity record);

    int insertSelective(PcfAuthBlockEntity record);

    List<PcfAuthBlockEntity> selectByExample(PcfAuthBlockExample example);

    PcfAuthBlockEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfAuthBlockEntity record, @Param("example") PcfAuthBlockExample example);

    int updateByExample(@Param("record") PcfAuthBlockEntity record, @Param("example") PcfAuthBlockExample example);

    int updateByPrimaryKeySelective(PcfAuthBlockEntity record);

    int updateByPrimaryKey(PcfAuthBlockEntity record);

    /**
     * Returns null for no match; several matches make MyBatis throw TooManyResultsException.
     */
    PcfAuthBlockEntity selectOneByExample(PcfAuthBlockExample example);

    int batchInsert(List<PcfAuthBlockEntity> list);

    /**
     * The column names arrive as an array named columns; passing none gives an empty array.
     */
    int batchInsertSelective(@Param("records") List<PcfAuthBlockEntity> records, @Param("columns") String... columns);

    int batchUpdate(@Param("recordList") List<PcfAuthBlockEntity> recordList);
}
