/*
 * Request describing one goods record for the given user: its name, tax short code, tax business
 * type, id and remark.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsGoodsInfoRequest {
    private MsUserInfo userInfo;
    private String goodsName;
    private String goodsTaxShort;
    private String taxBusinessType;
    private Long goodsId;
    private String remark;
}
