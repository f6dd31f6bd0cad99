/*
 * MyBatis mapper for PcfCustomColumnEntity rows, with the same method set as the config-item
 * mapper: key-based and example-based reads and writes, plus WithBLOBs select and update variants.
 * Each method is resolved to the mapped statement carrying its name, and MyBatis supplies the
 * implementation.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfCustomColumnEntity;
import com.calnelor.purconfig.repository.model.PcfCustomColumnExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfCustomColumnDao extends BaseDao {
    long countByExample(PcfCustomColumnExample example);

    int deleteByExample(PcfCustomColumnExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfCustomColumnEntity record);

    int insertSelective(PcfCustomColumnEntity record);

    List<PcfCustomColumnEntity> selectByExampleWithBLOBs(PcfCustomColumnExample example);

    List<PcfCustomColumnEntity> selectByExample(PcfCustomColumnExample example);

    PcfCustomColumnEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfCustomColumnEntity record, @Param("example") PcfCustomColumnExample example);

    /**
     * Takes the same record and example as updateByExample, so choosing between the two only
     * chooses which mapped statement runs, not which arguments are passed.
     */
    int updateByExampleWithBLOBs(@Param("record") PcfCustomColumnEntity record, @Param("example") PcfCustomColumnExample example);

    int updateByExample(@Param("record") PcfCustomColumnEntity record, @Param("example") PcfCustomColumnExample example);

    int updateByPrimaryKeySelective(PcfCustomColumnEntity record);

    int updateByPrimaryKeyWithBLOBs(PcfCustomColumnEntity record);

    int updateByPrimaryKey(PcfCustomColumnEntity record);

    PcfCustomColumnEntity selectOneByExample(PcfCustomColumnExample example);
}
