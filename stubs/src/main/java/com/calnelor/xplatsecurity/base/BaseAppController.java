// Stand-in for the maker's xplatsecurity library (not available): base of controllers that read the session user.
package com.calnelor.xplatsecurity.base;

import com.calnelor.xplatsecurity.domain.ContextHolder;
import com.calnelor.xplatsecurity.domain.UserContext;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

public abstract class BaseAppController {

    protected UserSessionInfo getUserInfo() {
        UserContext context = new ContextHolder<>().get();
        return context == null ? null : context.getUserSessionInfo();
    }
}
