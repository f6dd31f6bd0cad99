package com.calnelor.purconfig.app.common;

/**
 * @description: constant of purconfig
 */

public class PurconfigAppConstant {
    /**
     * Name of this application, kept as a constant so every caller uses the same spelling.
     */
    public static final String PHOENIX_PURCONFIG_APP = "phoenix-purconfig-app";
}
