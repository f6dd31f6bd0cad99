/*
 * Paged goods query for the given user that filters by name, tax short code and tax business type,
 * using pageIndex and pageSize.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListGoodsInfoRequest {
    private MsUserInfo userInfo;
    private String goodsName;
    private String goodsTaxShort;
    private String taxBusinessType;
    private Integer pageIndex;
    private Integer pageSize;
}
