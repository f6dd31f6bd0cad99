/*
 * Reply of the message center, carrying only a numeric code and a message.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

/**
 * 消息中心站内信响应
 */
@Data
public class MessageMiddleResponse {

    private Integer code;

    private String message;
}
