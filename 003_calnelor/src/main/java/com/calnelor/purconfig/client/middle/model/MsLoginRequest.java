/*
 * Client id and secret sent to the user center to log in; the all-args constructor sets both at
 * once.
 */
package com.calnelor.purconfig.client.middle.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户中心客户端登录请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MsLoginRequest {

    private String clientId;

    private String secret;
}
