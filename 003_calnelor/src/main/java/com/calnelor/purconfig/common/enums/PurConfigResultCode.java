/*
 * Error codes for the configuration service, each pairing a numeric code with a message and
 * exposed through the shared result-code interface. Codes are grouped by range: 901xx for config
 * groups, 902xx for config items, 903xx for permissions and 910xx for blank-parameter checks. Two
 * static lookups scan values() by constant name, one returning the message and the other the code.
 */
package com.calnelor.purconfig.common.enums;

import com.calnelor.xplatframework.exception.IResultCode;

public enum PurConfigResultCode implements IResultCode {
    //参数校验错误
    // config_group 错误
    CG_EFFECTRANGES_EMPTY_ERROR(90101, "生效范围不能为空"),
    CG_GROUPCODE_EMPTY_ERROR(90102, "配置组代码不能为空"),
    CG_GROUPNAME_EMPTY_ERROR(90103, "配置组名称不能为空"),
    CG_GROUPCODE_DATA_ERROR(90104, "配置组代码错误"),
    CG_EFFECTRANGES_DATA_ERROR(90105, "生效范围请求参数错误"),
    CG_DUPLICATE_ENTRY_ERROR(90106, "该集团/公司下已经存在配置信息或当前配置组下的配置项重复"),
    CG_ID_ENTRY_ERROR(90107, "配置组ID不能为空"),
    CG_NOT_DELETE_ERROR(90108, "该配置组不能删除"),
    // config_item
    ITEM_PARAM_DATA_ERROR(90201, "配置项请求参数错误"),
    ITEM_GROUPCODE_DATA_ERROR(90202, "配置项代码错误"),
    ITEM_JSON_DATA_ERROR(90203, "配置项json 内容错误"),
    ITEM_NOT_FOUND_ERROR(90204, "配置项没找到"),
    // 校验
    NO_OPERATION_PERMISSION(90301, "无操作权限"),

    //参数校验错误
    COMPANY_IS_BLANK(91001, "企业ID不能为空"),
    CONFIG_GROUP_CODE_IS_BLANK(91002, "配置组代码不能为空"),
    CONFIG_ITEM_CODE_IS_BLANK(91003, "配置项代码不能为空"),
    PURCHASERTAXNO_IS_BLANK(91004, "企业税号不能为空"),

    CONDITIONTYPE_IS_BLANK(91005, "查询条件类型不能为空"),

    GROUP_IS_BLANK(91006, "集团ID不能为空"),
    //租户id
    TENANT_ID_BLANK(91007, "租户ID不能为空"),

    FUNCTION_CODE(91008, "功能点不能为空");

    /**
     * 返回异常码
     */
    private Integer code;

    /**
     * 返回异常消息
     */
    private String message;

    PurConfigResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * code() and getCode() return the same field, and so do message() and getMessage(); the
     * get-prefixed pair implements the interface.
     */
    public Integer code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }

    /**
     * 根据枚举类型的名字获得消息
     *
     * @param enumName 枚举名字
     * @return 对应消息，找不到时返回枚举名字
     */
    public static String getMessage(String enumName) {
        // Matches the exact, case-sensitive name. getMessage("COMPANY_IS_BLANK") gives "企业ID不能为空",
        // while "company_is_blank" or an unknown name comes back unchanged, and a null name
        // returns null.
        for (PurConfigResultCode item : PurConfigResultCode.values()) {
            if (item.name().equals(enumName)) {
                return item.message;
            }
        }
        return enumName;
    }

    /**
     * 根据枚举类型的名字获得CODE
     *
     * @param enumName 枚举名字
     * @return 对应CODE，找不到时返回null
     */
    public static Integer getCode(String enumName) {
        // A miss yields null here, unlike getMessage: getCode("GROUP_IS_BLANK") gives 91006, but
        // the result for an unknown name needs a null check before it is unboxed.
        for (PurConfigResultCode errorCode : PurConfigResultCode.values()) {
            if (errorCode.name().equals(enumName)) {
                return errorCode.code;
            }
        }
        return null;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
