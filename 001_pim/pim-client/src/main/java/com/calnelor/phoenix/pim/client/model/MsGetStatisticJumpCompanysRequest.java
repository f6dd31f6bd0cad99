/*
 * Body for getStatisticJumpCompanys, holding only a list of purchaser tax numbers.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetStatisticJumpCompanysRequest {
    private List<String> purchaserTaxNos;
}
