/*
 * Paged response carrying one page of MsListGoodsInfo rows along with a code, a message and an
 * Integer total. Each fluent setter returns this, so the page and its total can be set in one
 * chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListGoodsInfoResponse {
    private Integer code;
    private List<MsListGoodsInfo> result;
    private String message;
    /**
     * The total is supplied separately from result and is not derived from the list's size.
     */
    private Integer total;

    public MsListGoodsInfoResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsListGoodsInfoResponse result(List<MsListGoodsInfo> result) {
        this.result = result;
        return this;
    }

    public MsListGoodsInfoResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsListGoodsInfoResponse total(Integer total) {
        this.total = total;
        return this;
    }
}
