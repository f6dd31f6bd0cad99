package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.ConfigGroupRequest;
import com.calnelor.purconfig.app.model.DeleteConfigGroupRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupResponse;
import com.calnelor.purconfig.app.model.GetOrgInfoTreeRequest;
import com.calnelor.purconfig.app.model.GetOrgInfoTreeResponse;
import com.calnelor.purconfig.app.model.ListConfigGroupRequest;
import com.calnelor.purconfig.app.model.ListConfigGroupResponse;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

public interface ConfigGroupService {

	GeneralResponse craeteConfigGroup(ConfigGroupRequest request,UserSessionInfo userSessionInfo);
	
	GeneralResponse updateConfigGroup(ConfigGroupRequest request,UserSessionInfo userSessionInfo);
	
	ListConfigGroupResponse listConfigGroup(ListConfigGroupRequest request,UserSessionInfo userSessionInfo);
	
	GetConfigGroupResponse getConfigGroup(GetConfigGroupRequest request,UserSessionInfo userSessionInfo);
	
	GeneralResponse deleteConfigGroup(DeleteConfigGroupRequest request,UserSessionInfo userSessionInfo);
	
	GetOrgInfoTreeResponse getOrgInfoTree(GetOrgInfoTreeRequest request,UserSessionInfo userSessionInfo);
}
