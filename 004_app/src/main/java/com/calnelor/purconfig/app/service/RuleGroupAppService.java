/*
 * Declares the rule-group operations of the application layer: create, update and delete, singly
 * or in batch, answer with a GeneralResponse, while the three lookups answer with a
 * GetRuleGroupResponse.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.BatchRuleGroupModel;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetRuleGroupByDistinctNameRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupRequest;
import com.calnelor.purconfig.app.model.GetRuleGroupResponse;
import com.calnelor.purconfig.app.model.PcfRuleGroupModel;
import com.calnelor.purconfig.app.model.SearchRuleGroupRequest;

public interface RuleGroupAppService {
	GeneralResponse createRuleGroup(PcfRuleGroupModel pcfRuleGroupModel);

	GeneralResponse deleteRuleGroup(PcfRuleGroupModel pcfRuleGroupModel);

	GetRuleGroupResponse getRuleGroup(GetRuleGroupRequest request);

	GetRuleGroupResponse getRuleGroupByDistinctName(GetRuleGroupByDistinctNameRequest request);

	GeneralResponse updateRuleGroup(PcfRuleGroupModel pcfRuleGroupModel);

	/**
	 * Batch variants take one BatchRuleGroupModel and return one GeneralResponse for the whole
	 * batch.
	 */
	GeneralResponse updateBatchRuleGroup(BatchRuleGroupModel pcfBatchRuleGroupModel);

	GeneralResponse deleteBatchRuleGroup(BatchRuleGroupModel pcfBatchRuleGroupModel);

	GeneralResponse createBatchRuleGroup(BatchRuleGroupModel pcfBatchRuleGroupModel);

	/**
	 * Name search shares the lookup response type, so callers read all lookups the same way.
	 */
	GetRuleGroupResponse searchRuleGroupByName(SearchRuleGroupRequest searchRuleGroupRequest);
}
