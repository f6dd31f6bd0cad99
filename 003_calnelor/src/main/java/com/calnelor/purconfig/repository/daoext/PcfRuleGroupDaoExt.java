/*
 * MyBatis mapper over rule groups; its search takes two arguments, so each carries @Param and the
 * SQL refers to them as ruleGroupName and groupId.
 */
package com.calnelor.purconfig.repository.daoext;

import com.calnelor.purconfig.repository.model.PcfRuleGroupEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfRuleGroupDaoExt extends BaseDaoExt {
    /**
     * The group's rule groups whose name contains ruleGroupName.
     */
    List<PcfRuleGroupEntity> searchByRuleGroupName(@Param("ruleGroupName") String ruleGroupName, @Param("groupId") Long groupId);
}
