/*
 * Goods import request that pairs the calling user with an ossKey.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsImportGoodsDataRequest {
    private MsUserInfo userInfo;
    private String ossKey;
}
