/*
 * Holds shared constants for the purconfig app: the service name string, a result enum pairing
 * integer codes with messages, and an enum wrapping fixed integer values.
 */
package com.calnelor.purconfig.app.utils;

/**
 * @description: 服务常量
 */
public class PurconfigConstant {

    //微服务提供发名称
    public static final  String  PHOENIX_PURCONFIG_SERVICE ="phoenix-purconfig-app";

    public enum PurconfigReqCodeEnum {
        /**
         * Success is coded 1 and failure 0, the reverse of many zero-means-success conventions.
         */
        SUCCESS(1, "成功"),
        FAIL(0, "失败");


        private Integer code;
        private String message;

        private PurconfigReqCodeEnum(Integer code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * The accessors are named code() and message() rather than getCode() and getMessage(), so
         * bean-style property lookups will not find them.
         */
        public Integer code() {
            return this.code;
        }

        public String message() {
            return this.message;
        }
    }

    public enum NumberEnum {
        NUMBER_ZERO(0),
        NUMBER_ONE(1),
        NUMBER_1000(1000);

        private Integer value;

        private NumberEnum(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }
}
