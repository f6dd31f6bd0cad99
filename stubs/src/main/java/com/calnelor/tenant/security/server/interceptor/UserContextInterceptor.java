// Stand-in for the maker's tenant-security library (not available). Instead of a sign-in service it reads the
// user from plain request headers (X-User-Id, X-Login-Id, X-User-Name, X-Tenant-Id, X-Tenant-Name, X-Modules) into
// UserInfoHolder, and registers itself with Spring MVC once it is a bean.
package com.calnelor.tenant.security.server.interceptor;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

public class UserContextInterceptor implements HandlerInterceptor, WebMvcConfigurer {

    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_LOGIN_ID = "X-Login-Id";
    public static final String HEADER_USER_NAME = "X-User-Name";
    public static final String HEADER_TENANT_ID = "X-Tenant-Id";
    public static final String HEADER_TENANT_NAME = "X-Tenant-Name";
    public static final String HEADER_MODULES = "X-Modules";

    private final ApplicationContext applicationContext;

    public UserContextInterceptor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(this);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        AuthorizedUser user = new AuthorizedUser();
        user.setId(toLong(request.getHeader(HEADER_USER_ID)));
        user.setLoginId(request.getHeader(HEADER_LOGIN_ID));
        user.setUserName(request.getHeader(HEADER_USER_NAME));
        user.setTenantId(toLong(request.getHeader(HEADER_TENANT_ID)));
        user.setTenantName(request.getHeader(HEADER_TENANT_NAME));
        user.setModules(request.getHeader(HEADER_MODULES));
        UserInfoHolder.put(user);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        UserInfoHolder.clear();
    }

    private static Long toLong(String value) {
        return StringUtils.hasText(value) ? Long.valueOf(value.trim()) : null;
    }
}
