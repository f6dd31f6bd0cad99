/*
 * Lombok response with one page of MsListGoodsInfo rows and an Integer total.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsListGoodsInfo;

import java.util.List;

import lombok.Data;

@Data
public class ListGoodsInfoResponse {
    private Integer code;
    private List<MsListGoodsInfo> result;
    private String message;
    private Integer total;
}
