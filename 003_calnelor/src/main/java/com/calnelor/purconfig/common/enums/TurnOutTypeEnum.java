/*
 * Ten input-tax transfer reasons, with codes 1 to 10 matching the digits of the constant names C01
 * to C10, plus labels and a lookup by name.
 */
package com.calnelor.purconfig.common.enums;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum TurnOutTypeEnum {
    C01(1, "免税项目用"),
    C02(2, "集体福利、个人消费"),
    C03(3, "非正常损失"),
    C04(4, "简易计税方法征税项目用"),
    C05(5, "免抵退税办法不得抵扣的进项税额"),
    C06(6, "纳税检查调减进项税额"),
    C07(7, "红字专用发票信息表注明的进项税额"),
    C08(8, "上期留抵税额抵减欠税"),
    C09(9, "上期留抵税额退税"),
    C10(10, "其他应作进项税额转出的情形");

    private Integer code;

    private String msg;

    /**
     * The keys are the constant names, so enumMap.get("C07") finds code 7, while get("7") or
     * get("c07") returns null.
     */
    public static Map<String, TurnOutTypeEnum> enumMap = getEnumMap();

    TurnOutTypeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }


    public String msg() {
        return msg;
    }

    /**
     * Builds a new map on each call. toMap would throw on a duplicate key, but every constant name
     * is unique.
     */
    public static Map<String, TurnOutTypeEnum> getEnumMap () {
        return Stream.of(TurnOutTypeEnum.values()).collect(Collectors.toMap(r -> r.toString(), r -> r));
    }
}
