/*
 * Declares config group maintenance and lookup operations, each tied to an authorized user so the
 * implementation can resolve that user's context. It also exposes an organization tree read keyed
 * by a group code and a turn-out configuration read that needs only the user.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ConfigGroupRequest;
import com.calnelor.purconfig.app.model.DeleteConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupResponse;
import com.calnelor.purconfig.app.model.GetTurnOutConfigResponse;
import com.calnelor.purconfig.app.model.ListConfigGroupRequest;
import com.calnelor.purconfig.app.model.ListConfigGroupResponse;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.UserTree;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public interface ConfigGroupService {

	GeneralResponse craeteConfigGroup(ConfigGroupRequest request,IAuthorizedUser user);
	
	GeneralResponse updateConfigGroup(ConfigGroupRequest request,IAuthorizedUser user);
	
	ListConfigGroupResponse listConfigGroup(ListConfigGroupRequest request,IAuthorizedUser user);
	
	GetConfigGroupResponse getConfigGroup(GetConfigGroupRequest request,IAuthorizedUser user);
	
	GeneralResponse deleteConfigGroup(DeleteConfigGroupRequest request,IAuthorizedUser user);
	
	/**
	 * Unlike its neighbours, this takes the group code as a bare string and returns a user tree
	 * inside a user-center response wrapper.
	 */
	UcenterResponse<UserTree> getOrgInfoTree(String configGroupCode,IAuthorizedUser user);

	/**
	 * No request object is passed, so the result can depend only on the user.
	 */
	GetTurnOutConfigResponse getTurnOutConfig(IAuthorizedUser user);
}
