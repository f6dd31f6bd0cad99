/*
 * Lombok request bean carrying only a list of goods ids.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class DeleteGoodsRequest {
    private List<Long> goodsIds;
}
