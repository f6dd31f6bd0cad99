/*
 * Generic user-center reply; code is a String here, unlike the Integer code of
 * UserCenterLoginResponse.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

/**
 * 用户中心响应：code 为 "1" 表示成功
 */
@Data
public class UserCenterResponse<T> {

    private String code;

    private String message;

    private T result;
}
