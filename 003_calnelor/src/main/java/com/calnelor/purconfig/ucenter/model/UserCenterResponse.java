/*
 * Generic reply envelope with hand-written accessors and a static success test.
 */
package com.calnelor.purconfig.ucenter.model;

/**
 * 用户中心响应：code 为 "1" 表示成功，result 为结果
 */
public class UserCenterResponse<T> {

    private String code;

    private String message;

    private T result;

    public static boolean isSuccess(UserCenterResponse<?> response) {
        // Checks only the code. Unlike TaxResponse.isSuccess, it does not require a result, so
        // true can come with a null result. A null response or a null code gives false.
        return response != null && "1".equals(response.getCode());
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
