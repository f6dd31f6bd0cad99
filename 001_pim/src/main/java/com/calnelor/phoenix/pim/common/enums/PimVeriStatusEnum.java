/*
 * Converts a source check status number into the PIM verification status code, with a Chinese
 * label for each state.
 */
package com.calnelor.phoenix.pim.common.enums;

import com.calnelor.phoenix.pim.common.enums.base.IEnumIntValue;

import java.util.stream.Stream;

/**
 * @Description: 验证状态(转化)枚举
 */
public enum PimVeriStatusEnum implements IEnumIntValue {
    /**
     * 未查验
     * */
    DEFAULT(0, "未查验", 4),
    /**
     * 待查验
     * */
    PRE_VERIFY(1, "待查验", 0),
    /**
     * 查验中
     * */
    IN_VERIFY(2, "查验中", 1),
    /**
     * 查验成功
     * */
    SUCCESS_VERIFY(3, "查验成功", 2),
    /**
     * 查验失败
     * */
    FAIL_VERIFY(4, "查验失败", 3)
    ;

    private final Integer code;
    private final String msg;
    /**
     * 源servicecheckstatus
     * */
    private final Integer sourceCode;

    PimVeriStatusEnum(Integer code, String msg, Integer sourceCode){
        this.code = code;
        this.msg = msg;
        this.sourceCode = sourceCode;
    }

    public Integer code(){
        return code;
    }
    public String msg(){
        return msg;
    }
    public Integer sourceCode() {
        return sourceCode;
    }


    @Override
    public Integer value() {
        return code;
    }

    /**
     * Matches checkStatus against sourceCode, so source 0 to 3 become codes 1 to 4 and source 4
     * becomes 0. Any other input also returns 0, the same as DEFAULT, so a result of 0 cannot tell
     * "not checked" apart from an unknown status.
     */
    public static Integer converVerifyStatus(int checkStatus){
        return Stream.of(PimVeriStatusEnum.values()).filter(t->t.sourceCode.equals(checkStatus))
                .findFirst().map(PimVeriStatusEnum::code).orElse(0);
    }

}
