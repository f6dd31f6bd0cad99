/*
 * MyBatis mapper that reads and writes rule group rows by primary key or by criteria, with
 * PcfRuleGroupExample carrying the filter conditions.
 */
package com.calnelor.purconfig.repository.dao;

import com.calnelor.purconfig.repository.model.PcfRuleGroupEntity;
import com.calnelor.purconfig.repository.model.PcfRuleGroupExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfRuleGroupDao extends BaseDao {

    int deleteByPrimaryKey(Long id);

    int insert(PcfRuleGroupEntity record);

    int insertSelective(PcfRuleGroupEntity record);

    List<PcfRuleGroupEntity> selectByExample(PcfRuleGroupExample example);

    PcfRuleGroupEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PcfRuleGroupEntity record);

    int updateByPrimaryKey(PcfRuleGroupEntity record);

    /**
     * Single-row query. MyBatis returns null when no row matches and throws when more than one
     * does, so the criteria must pick out one row.
     */
    PcfRuleGroupEntity selectOneByExample(PcfRuleGroupExample example);
}
