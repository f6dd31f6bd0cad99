// Stand-in for the maker's xplatsecurity library (not available). Instead of a sign-in service it builds the
// session user of the current request from plain headers: X-User-Id, X-User-Name, X-Tenant-Id (group id),
// X-Tenant-Name (group name), X-Tenant-Code (group code). Returns null outside a request.
package com.calnelor.xplatsecurity.domain;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class ContextHolder<T extends UserContext> {

    @SuppressWarnings("unchecked")
    public T get() {
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        UserSessionInfo info = new UserSessionInfo();
        info.setSysUserId(toLong(request.getHeader("X-User-Id")));
        info.setSysUserName(request.getHeader("X-User-Name"));
        info.setGroupId(toLong(request.getHeader("X-Tenant-Id")));
        info.setGroupName(request.getHeader("X-Tenant-Name"));
        info.setGroupCode(request.getHeader("X-Tenant-Code"));
        UserContext context = new UserContext();
        context.setUserSessionInfo(info);
        return (T) context;
    }

    private static Long toLong(String value) {
        return StringUtils.hasText(value) ? Long.valueOf(value.trim()) : null;
    }
}
