/*
 * Two required fields of an input-tax transfer, each with a code and a label, plus a map that
 * looks them up by constant name.
 */
package com.calnelor.purconfig.common.enums;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum TurnOutMustEnum {
    C01(1, "转出类型"),
    C02(2, "转出金额");

    private Integer code;

    private String msg;

    /**
     * Built during class initialisation, after the constants exist. The keys come from toString,
     * which is the constant name here, so "C02" finds code 2.
     */
    public static Map<String, TurnOutMustEnum> enumMap = getEnumMap();

    TurnOutMustEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }


    public String msg() {
        return msg;
    }

    public static Map<String, TurnOutMustEnum> getEnumMap () {
        return Stream.of(TurnOutMustEnum.values()).collect(Collectors.toMap(r -> r.toString(), r -> r));
    }
}
