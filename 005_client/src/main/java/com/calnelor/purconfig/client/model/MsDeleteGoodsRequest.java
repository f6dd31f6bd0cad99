/*
 * The goods ids to delete and the user asking.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsDeleteGoodsRequest {
    private List<Long> goodsIds;
    private MsUserInfo userInfo;
}
