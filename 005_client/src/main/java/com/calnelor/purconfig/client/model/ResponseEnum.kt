/*
 * Pairs each request outcome with a fixed numeric code and message.
 */
package com.calnelor.purconfig.client.model

/**
 * @description: 请求返回枚举
 */
enum class ResponseEnum(val code: Int, val message: String) {
    SUCCESS(1, "成功"),
    FAIL(0, "失败"),
    PARAM_IS_BLANK(10002, "参数为空");
}
