/*
 * Body for getTaxNoQuota, holding org ids, a list of auth status codes and taxReformFlag.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetTaxNoQuotaRequest {
    private List<Long> orgIds;
    private List<Integer> authStatusList;
    private Integer taxReformFlag;
}
