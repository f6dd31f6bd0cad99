// Stand-in for the maker's tenant-security library (not available): holds the current request's user per thread.
package com.calnelor.tenant.security.core.context;

import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public final class UserInfoHolder {

    private static final ThreadLocal<IAuthorizedUser> HOLDER = new ThreadLocal<>();

    private UserInfoHolder() {
    }

    public static IAuthorizedUser get() {
        return HOLDER.get();
    }

    public static void put(IAuthorizedUser user) {
        HOLDER.set(user);
    }

    public static void clear() {
        HOLDER.remove();
    }
}
