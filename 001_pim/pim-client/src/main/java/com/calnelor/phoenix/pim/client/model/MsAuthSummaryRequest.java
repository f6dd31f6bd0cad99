/*
 * Body for authSummaryByExample, holding org ids, an auth tax period and a purchaser tax number.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsAuthSummaryRequest {
    private List<Long> orgIds;
    private String authTaxPeriod;
    private String purchaserTaxNo;
}
