/*
 * MyBatis mapper for PcfGoodsInfoEntity rows, combining key-based access by Long id with count,
 * select, update and delete driven by a PcfGoodsInfoExample. MyBatis binds each method to the
 * mapped statement of the same name.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfGoodsInfoEntity;
import com.calnelor.purconfig.repository.model.PcfGoodsInfoExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfGoodsInfoDao extends BaseDao {
    long countByExample(PcfGoodsInfoExample example);

    int deleteByExample(PcfGoodsInfoExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PcfGoodsInfoEntity record);

    int insertSelective(PcfGoodsInfoEntity record);

    List<PcfGoodsInfoEntity> selectByExample(PcfGoodsInfoExample example);

    PcfGoodsInfoEntity selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PcfGoodsInfoEntity record, @Param("example") PcfGoodsInfoExample example);

    int updateByExample(@Param("record") PcfGoodsInfoEntity record, @Param("example") PcfGoodsInfoExample example);

    int updateByPrimaryKeySelective(PcfGoodsInfoEntity record);

    int updateByPrimaryKey(PcfGoodsInfoEntity record);

    PcfGoodsInfoEntity selectOneByExample(PcfGoodsInfoExample example);
}
