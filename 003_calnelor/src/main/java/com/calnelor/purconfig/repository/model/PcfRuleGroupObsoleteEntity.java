package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One PcfRuleGroupObsoleteDao row. The id comes from BaseEntity.
 */
public class PcfRuleGroupObsoleteEntity extends BaseEntity {
}
