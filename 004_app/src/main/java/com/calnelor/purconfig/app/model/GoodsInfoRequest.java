/*
 * Lombok request for one goods entry; goodsId is a boxed Long, the rest are strings.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class GoodsInfoRequest {
    private String goodsName;
    private String goodsTaxShort;
    private String taxBusinessType;
    private Long goodsId;
    private String remark;
}
