/*
 * Integer flags marking a configuration as custom (0) or default (1).
 */
package com.calnelor.purconfig.constant;

public class DefaultConfigFlag {
    public static Integer CUSTOM = 0; //自定义
    public static Integer DEFAULT = 1; //默认
}
