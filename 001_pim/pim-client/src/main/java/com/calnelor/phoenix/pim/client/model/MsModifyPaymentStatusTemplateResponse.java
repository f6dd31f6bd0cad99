/*
 * Response envelope made of a code, a message and a list of template models. Each fluent method
 * sets one field and returns this, so a reply can be built as new
 * MsModifyPaymentStatusTemplateResponse().code(c).message(m).result(list).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsModifyPaymentStatusTemplateResponse {
    private Integer code;
    private String message;
    private List<MsModifyPaymentStatusTemplateModel> result;

    public MsModifyPaymentStatusTemplateResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsModifyPaymentStatusTemplateResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsModifyPaymentStatusTemplateResponse result(List<MsModifyPaymentStatusTemplateModel> result) {
        this.result = result;
        return this;
    }
}
