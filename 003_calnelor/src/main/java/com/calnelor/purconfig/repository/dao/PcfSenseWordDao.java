/*
 * MyBatis mapper for PcfSenseWordEntity rows, where a PcfSenseWordExample serves only the list and
 * single-row selects. Writes and deletes take the entity or its Long id, each method has one
 * argument, and MyBatis binds each method to its mapped statement by name.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfSenseWordEntity;
import com.calnelor.purconfig.repository.model.PcfSenseWordExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfSenseWordDao extends BaseDao {
    int deleteByPrimaryKey(Long id);

    int insert(PcfSenseWordEntity record);

    int insertSelective(PcfSenseWordEntity record);

    List<PcfSenseWordEntity> selectByExample(PcfSenseWordExample example);

    PcfSenseWordEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PcfSenseWordEntity record);

    int updateByPrimaryKey(PcfSenseWordEntity record);

    PcfSenseWordEntity selectOneByExample(PcfSenseWordExample example);
}
