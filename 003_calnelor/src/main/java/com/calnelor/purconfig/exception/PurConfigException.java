/*
 * Runtime exception that carries an IResultCode, which defaults to SYSTEM_INNER_ERROR. Its message
 * defaults to that code's message. PurConfigExceptionHandler sends the code's message to clients,
 * so a custom msg appears only in logs.
 */
package com.calnelor.purconfig.exception;

import com.calnelor.xplatframework.exception.IResultCode;
import com.calnelor.xplatframework.exception.ResultCode;

/**
 * purconfig exception
 **/
public class PurConfigException extends RuntimeException {

    private static final long serialVersionUID = 2072748964898271449L;

    private IResultCode resultCode;

    public PurConfigException() {
        this(ResultCode.SYSTEM_INNER_ERROR);
    }

    public PurConfigException(String msg) {
        this(ResultCode.SYSTEM_INNER_ERROR, msg);
    }

    public PurConfigException(IResultCode resultCode) {
        // Uses the code's own message as the exception message, so resultCode must not be null
        // here.
        this(resultCode, resultCode.getMessage());
    }

    public PurConfigException(IResultCode resultCode, String msg) {
        super(msg);
        this.resultCode = resultCode;
    }

    public IResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(final IResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
