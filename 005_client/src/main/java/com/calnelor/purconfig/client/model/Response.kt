/*
 * Wraps an API reply's code, message and result, annotated for Swagger docs; the secondary
 * constructors fill the code and message from ResponseEnum, SUCCESS unless an enum or a lone
 * message is given.
 */
package com.calnelor.purconfig.client.model

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

/**
 * 返回值模版
 */
@ApiModel(value = "返回结果")
data class Response<T : Any?> constructor(
        @ApiModelProperty(value = "错误码")
        var code: Int?,
        @ApiModelProperty(value = "结果信息")
        var message: String?,
        @ApiModelProperty(value = "结果集")
        var result: T?
) {
    constructor() : this(ResponseEnum.SUCCESS.code, ResponseEnum.SUCCESS.message, null)
    constructor(result: T) : this(ResponseEnum.SUCCESS.code, ResponseEnum.SUCCESS.message, result)
    /**
     * A bare message marks failure: the code is FAIL's, the text is the given message and the
     * result is null.
     */
    constructor(message: String) : this(ResponseEnum.FAIL.code, message, null)
    constructor(enum: ResponseEnum) : this(enum.code, enum.message, null)
    constructor(code: Int, message: String) : this(code, message, null)
    /**
     * Unlike the bare-message form, a message paired with a result keeps the SUCCESS code.
     */
    constructor(message: String, result: T) : this(ResponseEnum.SUCCESS.code, message, result)
    constructor(enum: ResponseEnum, result: T) : this(enum.code, enum.message, result)
}
