// Stand-in for the maker's xplatframework library (not available): result-code contract of the framework exceptions.
package com.calnelor.xplatframework.exception;

public interface IResultCode {

    Integer getCode();

    String getMessage();
}
