/*
 * Reads the current user's context from the injected ContextHolder and exposes its session fields
 * without throwing when parts are absent. Each getter walks holder → UserContext → UserSessionInfo
 * and returns null as soon as a link is missing. The *Null* variants turn those nulls into fixed
 * defaults. Nothing is cached, so every call re-reads the holder.
 */
package com.calnelor.purconfig.app.utils;

import com.calnelor.xplatsecurity.domain.ContextHolder;
import com.calnelor.xplatsecurity.domain.UserContext;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ContextUtils {

    private static final Logger log = LoggerFactory.getLogger(ContextUtils.class);

    /**
     * The fallback user id that userIdNullas0 returns when no session user id is available.
     */
    public static final Long SYS_USER_ID = 0L;

    @Autowired
    private ContextHolder<UserContext> contextHolder;

    public UserContext getUserInfo() {
        return contextHolder.get();
    }

    public UserSessionInfo getUserSessionInfo(){
        // getUserInfo() is called twice, and each call re-reads the holder.
        if(this.getUserInfo() != null){
            return this.getUserInfo().getUserSessionInfo();
        }
        return null;
    }

    public Long getUserId() {
        if (this.getUserSessionInfo() != null) {
            return this.getUserSessionInfo().getSysUserId();
        }
        return null;
    }

    public Long getGroupId() {
        if (this.getUserSessionInfo() != null) {
            return this.getUserSessionInfo().getGroupId();
        }
        return null;
    }

    public String getGroupName() {
        if (this.getUserSessionInfo() != null) {
            return this.getUserSessionInfo().getGroupName();
        }
        return null;
    }

    public String getGroupCode() {
        if (this.getUserSessionInfo() != null) {
            return this.getUserSessionInfo().getGroupCode();
        }
        return null;
    }

    public String getUserName() {
        if (this.getUserSessionInfo() != null) {
            return this.getUserSessionInfo().getSysUserName();
        }
        return null;
    }

    /**
     * getUserId is evaluated up to twice, and each evaluation repeats the full holder → context →
     * session walk.
     */
    public Long userIdNullas0(){

        if(getUserId() ==null){
           return SYS_USER_ID;
        }else{
            return getUserId();
        }
    }

    public Long groupIdNullAs0(){
        return getGroupId() ==null ? 0L:getGroupId();
    }

    public String userNameNullAsEmpty(){
        // StringUtils.isEmpty treats both null and "" as empty, so either case yields "".
        return StringUtils.isEmpty(getUserName()) ? "":getUserName();

    }

    public String groupNameNullAsEmpty(){
        // Unlike the other string defaults, a missing group name falls back to the literal "GROUP"
        // rather than an empty string.
        return  StringUtils.isEmpty(getGroupName()) ? "GROUP":getGroupName();
    }

    public String groupCodeNullAsEmpty(){
        return StringUtils.isEmpty(getGroupCode()) ? "":getGroupCode();
    }
}
