/*
 * Response whose result lists MsDownloadTemplateModel key and display-name pairs for goods
 * templates, alongside a code and a message. The fluent setters return this so the reply can be
 * built in one expression.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGoodsTemplateResponse {
    private Integer code;
    private String message;
    private List<MsDownloadTemplateModel> result;

    public MsGoodsTemplateResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGoodsTemplateResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGoodsTemplateResponse result(List<MsDownloadTemplateModel> result) {
        this.result = result;
        return this;
    }
}
