package com.calnelor.phoenix.pim.bean;

import java.util.List;
import lombok.Data;

/**
 * Audit state of a customs payment book returned by the customs open API, bound from its XML.
 */
@Data
public class GetCustomsPaymentBookAuditResponse {
    private List<Result> result;

    @Data
    public static class Result {
        private List<Audit> audit;

        @Data
        public static class Audit {
            private String auditStatus;
            private String auditMsg;
        }
    }
}
