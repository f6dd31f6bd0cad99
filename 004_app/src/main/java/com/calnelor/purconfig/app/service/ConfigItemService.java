package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.GetConfigItemRequest;
import com.calnelor.purconfig.app.model.GetConfigItemResponse;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

public interface ConfigItemService {

	GetConfigItemResponse getConfigItem(GetConfigItemRequest request,UserSessionInfo userSessionInfo);
}
