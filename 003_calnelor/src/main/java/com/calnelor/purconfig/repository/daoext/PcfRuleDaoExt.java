/*
 * Mapper adding a delete of all rules of one rule group, returning the number of rows deleted.
 */
package com.calnelor.purconfig.repository.daoext;

import com.calnelor.xplatdata.base.BaseDaoExt;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PcfRuleDaoExt extends BaseDaoExt {
    int deleteByRuleGroupId(Long ruleGroupId);
}
