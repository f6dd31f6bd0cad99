package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * 用户中心登录响应：code 为 1 表示成功，data 为 token
 */
@Data
public class MsResponse {
    private Integer code;
    private String message;
    private String data;
}
