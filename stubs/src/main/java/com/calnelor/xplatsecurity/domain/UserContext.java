// Stand-in for the maker's xplatsecurity library (not available): the context that carries the session user.
package com.calnelor.xplatsecurity.domain;

import lombok.Data;

@Data
public class UserContext {
    private UserSessionInfo userSessionInfo;
}
