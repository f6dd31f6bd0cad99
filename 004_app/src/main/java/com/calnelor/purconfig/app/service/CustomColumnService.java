/*
 * Declares one lookup that returns custom column settings for a request made by an authorized
 * user.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.GetCustomColumnRequest;
import com.calnelor.purconfig.app.model.GetCustomColumnResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

/**
 * 列表自定义显示字段
 */
public interface CustomColumnService {

    /**
     * Takes the request first and the user second, the reverse of the picture upload's order.
     */
    GetCustomColumnResponse getCustomColumn(GetCustomColumnRequest request, IAuthorizedUser user);
}
