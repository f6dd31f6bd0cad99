/*
 * MyBatis mapper for PcfSimpleCollectionEntity rows, offering insert and key-based access by Long
 * id plus count, select, update and delete driven by a PcfSimpleCollectionExample. MyBatis
 * generates the implementation from the mapped statements.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfSimpleCollectionEntity;
import com.calnelor.purconfig.repository.model.PcfSimpleCollectionExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfSimpleCollectionDao extends BaseDao {
    long countByExample(PcfSimpleCollectionExample example);

    int deleteByExample(PcfSimpleCollectionExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfSimpleCollectionEntity record);

    int insertSelective(PcfSimpleCollectionEntity record);

    List<PcfSimpleCollectionEntity> selectByExample(PcfSimpleCollectionExample example);

    PcfSimpleCollectionEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfSimpleCollectionEntity record, @Param("example") PcfSimpleCollectionExample example);

    int updateByExample(@Param("record") PcfSimpleCollectionEntity record, @Param("example") PcfSimpleCollectionExample example);

    int updateByPrimaryKeySelective(PcfSimpleCollectionEntity record);

    int updateByPrimaryKey(PcfSimpleCollectionEntity record);

    /**
     * Yields null for no match; if the example matches more than one row, MyBatis raises an
     * exception rather than returning the first, so the criteria should be unique.
     */
    PcfSimpleCollectionEntity selectOneByExample(PcfSimpleCollectionExample example);
}
