/*
 * Lombok paged goods query with name, tax short and business type filters.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ListGoodsInfoRequest {
    private String goodsName;
    private String goodsTaxShort;
    private String taxBusinessType;
    private Integer pageIndex;
    private Integer pageSize;
}
