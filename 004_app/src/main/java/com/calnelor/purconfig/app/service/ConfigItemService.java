/*
 * Declares the read operations on config items, each scoped to an authorized user, including the
 * enum values of one field and the recognition tag list.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.app.model.GetConfigItemRequest;
import com.calnelor.purconfig.app.model.GetConfigItemResponse;
import com.calnelor.purconfig.app.model.GetRecogTagListResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public interface ConfigItemService {

	GetConfigItemResponse getConfigItem(GetConfigItemRequest request,IAuthorizedUser user);

	/**
	 * The field is chosen by its name as a plain string.
	 */
	ConfigItemFieldEnumResponse getConfigItemFieldEnum(String fieldName,IAuthorizedUser user);

	GetRecogTagListResponse getRecogTagList(IAuthorizedUser user);
}
