// Stand-in for the maker's xplatframework library (not available): the framework's common result codes (SUCCESS = 1, like the client SDK's ResponseEnum).
package com.calnelor.xplatframework.exception;

public enum ResultCode implements IResultCode {
    SUCCESS(1, "成功"),
    PARAM_IS_INVALID(10001, "参数无效"),
    PARAM_IS_BLANK(10002, "参数为空"),
    PARAM_TYPE_BIND_ERROR(10003, "参数类型错误"),
    SYSTEM_INNER_ERROR(40001, "系统繁忙，请稍后重试"),
    DATA_NOT_FOUND(50001, "数据未找到"),
    DATA_IS_WRONG(50002, "数据有误"),
    DATA_ALREADY_EXISTED(50003, "数据已存在"),
    INTERFACE_INNER_INVOKE_ERROR(60001, "内部系统接口调用异常"),
    PERMISSION_NO_ACCESS(70001, "无访问权限"),
    FILE_UPLOAD_ERROR(70002, "文件上传失败");

    private final Integer code;

    private final String message;

    ResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
