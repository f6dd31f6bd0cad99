// Stand-in for the maker's xplatframework library (not available): response code constants.
package com.calnelor.xplatframework.model;

public class MSResponse {

    public static final Integer OK = 1;

    public static final Integer Fail = 0;
}
