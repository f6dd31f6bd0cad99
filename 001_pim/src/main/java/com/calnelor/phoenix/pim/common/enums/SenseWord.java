/*
 * Groups two enums for sensitive-word checks: Level says how strongly a hit is controlled (0 none,
 * 1 weak, 2 forced) and Type says what text was checked (1 company name, 2 goods name of a detail
 * line).
 */
package com.calnelor.phoenix.pim.common.enums;

/**
 * Sensitive-word check: the control level of a hit and what was checked.
 */
public final class SenseWord {

    /**
     * No instances; only the nested enums are used.
     */
    private SenseWord() {
    }

    public enum Level {
        DEFAULT(0, "无管控"),
        WEAK_CONTROL(1, "弱管控"),
        FORCE_CONTROL(2, "强管控");

        private final Integer code;
        private final String msg;

        Level(Integer code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public Integer code() {
            return code;
        }

        public String msg() {
            return msg;
        }
    }

    public enum Type {
        COMPANY_NAME(1, "公司名称"),
        DETAIL(2, "明细货物名称");

        private final Integer code;
        private final String msg;

        Type(Integer code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public Integer code() {
            return code;
        }

        public String msg() {
            return msg;
        }
    }
}
