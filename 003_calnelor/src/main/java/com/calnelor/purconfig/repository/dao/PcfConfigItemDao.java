/*
 * MyBatis mapper for PcfConfigItemEntity rows, offering key-based and PcfConfigItemExample-based
 * reads and writes. Beside the plain select and update methods it has WithBLOBs variants, and the
 * mapped statement of the same name sets which columns each variant covers.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfConfigItemDao extends BaseDao {
    long countByExample(PcfConfigItemExample example);

    int deleteByExample(PcfConfigItemExample example);

    /**
     * Returns the affected-row count MyBatis reports, so 0 means no row had this id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(PcfConfigItemEntity record);

    int insertSelective(PcfConfigItemEntity record);

    List<PcfConfigItemEntity> selectByExampleWithBLOBs(PcfConfigItemExample example);

    List<PcfConfigItemEntity> selectByExample(PcfConfigItemExample example);

    PcfConfigItemEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfConfigItemEntity record, @Param("example") PcfConfigItemExample example);

    int updateByExampleWithBLOBs(@Param("record") PcfConfigItemEntity record, @Param("example") PcfConfigItemExample example);

    int updateByExample(@Param("record") PcfConfigItemEntity record, @Param("example") PcfConfigItemExample example);

    int updateByPrimaryKeySelective(PcfConfigItemEntity record);

    int updateByPrimaryKeyWithBLOBs(PcfConfigItemEntity record);

    int updateByPrimaryKey(PcfConfigItemEntity record);

    /**
     * Returns null when no row matches; when the criteria match several rows, MyBatis throws
     * instead of picking one, so the example must narrow the result to a single row.
     */
    PcfConfigItemEntity selectOneByExample(PcfConfigItemExample example);
}
