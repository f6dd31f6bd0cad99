/*
 * Body for getAuthTaxAmountQuota, holding one purchaser tax number and one auth tax period.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsGetAuthTaxAmountQuotaRequest {
    private String purchaserTaxNo;
    private String authTaxPeriod;
}
