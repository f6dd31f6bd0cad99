/*
 * Reports whether an exception's message contains the duplicate-entry text; a null message counts
 * as not a duplicate.
 */
package com.calnelor.purconfig.exception;

/**
 * 判断数据库异常是否为重复键异常
 **/
public class DBExeptionFilter {

    public static final String DUPLICATE_ENTRY_TAG = "Duplicate entry";

    public static boolean execute(Exception e) {
        String exceptionMessage = e.getMessage();
        if (exceptionMessage != null && exceptionMessage.indexOf(DUPLICATE_ENTRY_TAG) > -1) {
            return true;
        }
        return false;
    }
}
