/*
 * Response whose result lists MsDownloadTemplateModel key and display-name pairs, alongside a code
 * and a message. Its fluent setters return this, which lets a caller fill the whole reply in one
 * expression.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFilterTemplateResponse {
    private Integer code;
    private String message;
    private List<MsDownloadTemplateModel> result;

    public MsFilterTemplateResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsFilterTemplateResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsFilterTemplateResponse result(List<MsDownloadTemplateModel> result) {
        this.result = result;
        return this;
    }
}
