/*
 * MyBatis mapper for PimInvoiceCustomDictEntity rows: each method is bound by name to a mapped
 * statement, and callers pass a primary key, an entity, or a PimInvoiceCustomDictExample that
 * carries the filter. Write methods return an int count of affected rows, and countByExample
 * returns a long.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceCustomDictDao extends BaseDao{
    long countByExample(PimInvoiceCustomDictExample example);

    int deleteByExample(PimInvoiceCustomDictExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PimInvoiceCustomDictEntity record);

    int insertSelective(PimInvoiceCustomDictEntity record);

    List<PimInvoiceCustomDictEntity> selectByExample(PimInvoiceCustomDictExample example);

    PimInvoiceCustomDictEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PimInvoiceCustomDictEntity record, @Param("example") PimInvoiceCustomDictExample example);

    int updateByExample(@Param("record") PimInvoiceCustomDictEntity record, @Param("example") PimInvoiceCustomDictExample example);

    int updateByPrimaryKeySelective(PimInvoiceCustomDictEntity record);

    int updateByPrimaryKey(PimInvoiceCustomDictEntity record);

    

    /**
     * Single-result mapping: no matching row gives null, and several matching rows make MyBatis
     * throw, so the example has to narrow the match to one row.
     */
    PimInvoiceCustomDictEntity selectOneByExample(PimInvoiceCustomDictExample tExample);

    //InsertBatch-Single
    int batchInsert(List<PimInvoiceCustomDictEntity> list) ;

    /**
     * The varargs column names reach the SQL as an array called columns, next to the records list.
     * A call with no column names passes an empty array, not null.
     */
    int batchInsertSelective(@Param("records")List<PimInvoiceCustomDictEntity> list , @Param("columns")String ... columns) ;

    //UpdateBatch
    int batchUpdate(@Param("recordList") List<PimInvoiceCustomDictEntity> list);

    
}
