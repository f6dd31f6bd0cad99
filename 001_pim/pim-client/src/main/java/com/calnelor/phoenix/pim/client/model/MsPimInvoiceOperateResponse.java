package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceOperateResponse {
    private Integer code;
    private String message;
    private String result;

    public MsPimInvoiceOperateResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsPimInvoiceOperateResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsPimInvoiceOperateResponse result(String result) {
        this.result = result;
        return this;
    }
}
