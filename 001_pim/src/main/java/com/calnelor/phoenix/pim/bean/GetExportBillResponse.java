/*
 * Mirrors the nested XML of a customs export declaration answer. Result entries hold Ckgd
 * declarations, each declaration holds Detail entries, and each Detail holds Ckgdsp goods lines.
 * Every leaf is a String, so weights, amounts and dates stay raw text until a caller parses them.
 * Lombok @Data gives every class getters and setters for the binder to fill.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * Customs export declarations (报关单) returned by the customs open API, bound from its XML.
 */
@Data
public class GetExportBillResponse {
    private List<Result> result;

    @Data
    public static class Result {
        /**
         * One Result can carry several declarations. A list that is never set stays null, so check
         * it before iterating.
         */
        private List<Ckgd> ckgd;

        @Data
        public static class Ckgd {
            private String approvalNum;
            private String attachedDocuments;
            private String carriage;
            private String caseNum;
            private String consigneeConsigner;
            private String containerCode;
            private String contractNumber;
            private String countryTrade;
            private String customsCode;
            /**
             * declareDate and exportDate are unparsed text in whatever format the XML sends.
             */
            private String declareDate;
            private String declareOrgName;
            private String deliveryNum;
            private String destinationCountry;
            private String destinationPort;
            private String exportDate;
            private String exportPort;
            private String importPort;
            private String incidentals;
            private String licenseKey;
            private String natureExemption;
            /**
             * netWeight and roughWeight are text, so convert them before any arithmetic.
             */
            private String netWeight;
            private String operationOrgName;
            private String packageType;
            private String premium;
            private String productionSales;
            private String recordsNum;
            private String roughWeight;
            private String shipmentsOrgName;
            private String supervisionMethod;
            private String tagLableNumRemark;
            private String termsDelivery;
            private String tradeMode;
            private String transportName;
            private String transportType;
            private String ylDeclarationCode;
            /**
             * Goods lines sit two levels down, under detail and then ckgdsp, so reaching one line
             * takes two list walks.
             */
            private List<Detail> detail;

            @Data
            public static class Detail {
                private List<Ckgdsp> ckgdsp;

                @Data
                public static class Ckgdsp {
                    private String ahallBe;
                    private String currencySystem;
                    private String destination;
                    private String itemNum;
                    private String num;
                    private String productName;
                    private String productNum;
                    private String standards;
                    private String unit;
                    /**
                     * unitMoney and num are text, so a line total means parsing both and
                     * multiplying.
                     */
                    private String unitMoney;
                }
            }
        }
    }
}
