/*
 * Request that looks up goods by purchaser group id and a goods tax short code.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGetGoodsInfoRequest {
    private Long purchaserGroupId;
    private String goodsTaxShort;
}
