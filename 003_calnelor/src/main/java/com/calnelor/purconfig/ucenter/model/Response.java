/*
 * Generic reply with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.calnelor.purconfig.ucenter.model;

import lombok.Data;

/**
 * 用户中心响应：code 为 "1" 表示成功
 */
@Data
public class Response<T> {

    private String code;

    private String message;

    private T result;
}
