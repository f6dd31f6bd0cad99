package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * Named only by the signatures of PcfRuleGroupObsoleteDao; no caller reads or writes a field, so
 * only the id from BaseEntity is here.
 */
public class PcfRuleGroupObsoleteEntity extends BaseEntity {
}
