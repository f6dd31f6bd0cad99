/*
 * Mirrors the nested XML of a customs payment-book answer. Result entries hold Zyjks records, each
 * record holds Detail entries, and each Detail holds Zyjkssp item lines. Every leaf value is a
 * String, so amounts, rates, counts and dates stay raw text until a caller parses them. Lombok
 * @Data gives every class getters and setters for the binder to fill.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * Customs payment books (缴款书) returned by the customs open API, bound from its XML.
 */
@Data
public class GetCustomsPaymentResponse {
    private List<Result> result;

    @Data
    public static class Result {
        /**
         * One Result can carry several payment books. A list that is never set stays null, so
         * check it before iterating.
         */
        private List<Zyjks> zyjks;

        @Data
        public static class Zyjks {
            /**
             * amountRmb and total are text, so convert them before summing or comparing.
             */
            private String amountRmb;
            private String applicantOrgCode;
            private String bgdbh;
            private String budgetaryLevels;
            private String chargeNum;
            private String contractNum;
            private String customName;
            private String electronicPayPeriod;
            private String ieport;
            private String incomeSystem;
            private String issuingDate;
            private String operationOrgName;
            private String ownerOrgName;
            private String payOrgAccount;
            private String payOrgBank;
            private String payOrgCode;
            private String payOrgName;
            private String payeeTreasury;
            private String pickLoadCode;
            private String remark;
            private String revenueAuthority;
            private String subject;
            private String taxType;
            private String taxyregNo;
            private String total;
            private String tradeMode;
            private String trafName;
            private String dutyOperator;
            /**
             * Item lines sit two levels down, under detail and then zyjkssp, so reaching one item
             * takes two list walks.
             */
            private List<Detail> detail;

            @Data
            public static class Detail {
                private List<Zyjkssp> zyjkssp;

                @Data
                public static class Zyjkssp {
                    private String currency;
                    private String exchangeRate;
                    private String goodsName;
                    private String goodsNo;
                    private String goodsQty;
                    private String goodsUnit;
                    private String rate;
                    /**
                     * taxMoney, taxPayMoney, rate and exchangeRate are all unparsed text.
                     */
                    private String taxMoney;
                    private String taxNum;
                    private String taxPayMoney;
                }
            }
        }
    }
}
