/*
 * Generic user-center reply whose payload sits in data; code is an Integer.
 */
package com.calnelor.purconfig.client.middle.model;

import lombok.Data;

/**
 * 用户中心响应：code 为 1 表示成功，data 为结果
 */
@Data
public class MsResponse<T> {

    private Integer code;

    private String message;

    private T data;
}
