/*
 * Generic reply of code, message and typed result.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class UcenterResponse<T> {
    private Integer code;
    private String message;
    private T result;

    /**
     * True only when the response is non-null and its code equals ResponseEnum.SUCCESS's code; a
     * null code gives false.
     */
    public static boolean isSuccess(UcenterResponse<?> response) {
        return response != null && Integer.valueOf(ResponseEnum.SUCCESS.getCode()).equals(response.getCode());
    }
}
