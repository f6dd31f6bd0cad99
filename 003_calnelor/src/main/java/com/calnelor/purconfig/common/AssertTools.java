/*
 * Provides guard helpers that throw PurConfigException, built from either a result code or a plain
 * message, when a value is null or empty or a condition has the wrong truth value. Overloads that
 * are not redefined here resolve to the inherited Spring Assert methods, which throw Spring's
 * usual exceptions instead.
 */
package com.calnelor.purconfig.common;

import com.calnelor.purconfig.exception.PurConfigException;
import com.calnelor.xplatframework.exception.IResultCode;

import java.util.List;

import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class AssertTools extends Assert {


    /**
     * 是否为空
     *
     * @param object
     * @param rc
     */
    public static void notNull(Object object, IResultCode rc) {
        if (object == null) {
            throw new PurConfigException(rc);
        }
    }
    /**
     * StringUtils.isEmpty is true only for null or an empty String, so whitespace, zero or any
     * other object passes.
     */
    public static void notEmpty(Object object, IResultCode rc) {
        if (StringUtils.isEmpty(object)) {
            throw new PurConfigException(rc);
        }
    }

    /**
     * 是否为空
     *
     * @param list
     * @param rc
     */
    public static void notEmpty(List list, IResultCode rc) {
        // A null list and a zero-size list are both rejected.
        if (null == list || list.size() == 0) {
            throw new PurConfigException(rc);
        }
    }


    /**
     * 非空断言
     *
     * @param object        Object
     * @param messageFormat String
     */
    public static void notNull(Object object, String messageFormat) {
        // The text is passed to the exception unchanged; no placeholders are filled.
        if (object == null) {
            throw new PurConfigException(messageFormat);
        }
    }

    /**
     * 条件为真断言
     *
     * @param expression 判断条件
     * @param rc         rc
     */
    public static void isTrue(boolean expression, IResultCode rc) {
        if (expression == false) {
            throw new PurConfigException(rc);
        }
    }

    /**
     * Mirror of isTrue: throws only when the expression is true.
     */
    public static void isFalse(boolean expression, IResultCode rc) {
        if (expression == true) {
            throw new PurConfigException(rc);
        }
    }





}
