/*
 * Body for authStatusTotal, holding org ids, a purchaser tax number and an auth tax period.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsAuthStatusTotalRequest {
    private List<Long> orgIds;
    private String purchaserTaxNo;
    private String authTaxPeriod;
}
