/*
 * Turns exceptions raised by beans under com.calnelor.purconfig into MsGeneralResponse bodies
 * instead of error pages. @ResponseBody makes each handler's return value the serialized response.
 * Each handler logs at error level and then fills in only code and message. A PurConfigException
 * keeps its own result code. An unreadable request body maps to PARAM_IS_INVALID.
 */
package com.calnelor.purconfig.exception;

import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.xplatframework.exception.ResultCode;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 异常信息拦截
 **/
@ControllerAdvice(basePackages = {"com.calnelor.purconfig"})
@ResponseBody
public class PurConfigExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(PurConfigExceptionHandler.class);

    // Catch-all for the com.calnelor.purconfig package. Spring picks the most specific handler,
    // so PurConfigException and HttpMessageNotReadableException go to their own methods. Every
    // other exception is reported as SYSTEM_INNER_ERROR with its generic message. No status is
    // set, so the error travels in the body.
    @ExceptionHandler(value = Exception.class)
    public MsGeneralResponse exception(HttpServletRequest req, Exception e) {
        log.error("##### PurConfigExceptionHandler：exception 拦截异常:{}", e);
        MsGeneralResponse response = new MsGeneralResponse();
        response.code(ResultCode.SYSTEM_INNER_ERROR.code());
        response.message(ResultCode.SYSTEM_INNER_ERROR.message());
        return response;
    }

    @ExceptionHandler(value = PurConfigException.class)
    public MsGeneralResponse purConfigException(HttpServletRequest req, PurConfigException e) {
        // The log line includes the exception's message, which may be a custom text given to the
        // constructor.
        log.error("##### PurConfigExceptionHandler：purConfigException 拦截异常: code:{};message:{}", e.getResultCode().getCode(), e.getMessage());
        MsGeneralResponse response = new MsGeneralResponse();
        response.code(e.getResultCode().getCode());
        // The reply uses the result code's message, not e.getMessage(), so a custom message passed
        // to PurConfigException(IResultCode, String) does not reach the client.
        response.message(e.getResultCode().getMessage());
        return response;
    }

    @ExceptionHandler(value = HttpMessageNotReadableException.class)
    public MsGeneralResponse httpMessageNotReadableException(HttpServletRequest req, HttpMessageNotReadableException e) {
        // Raised when the request body cannot be read or converted, for example malformed JSON or
        // a value of the wrong type, before any controller code runs.
        log.error("##### PurConfigExceptionHandler：httpMessageNotReadableException 拦截异常: {}", e.getMessage());
        MsGeneralResponse response = new MsGeneralResponse();
        // These failures are reported as a parameter error instead of falling through to the
        // catch-all internal error.
        response.code(ResultCode.PARAM_IS_INVALID.code());
        response.message(ResultCode.PARAM_IS_INVALID.message());
        return response;
    }
}
