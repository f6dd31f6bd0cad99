/*
 * Response holding a code, a message and a list of MsCustomExport entries. @Data generates the
 * getters and setters, and the chainable code, message and result setters below let a caller build
 * the whole reply in one expression.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsExportTemplatesResponse {
    private Integer code;
    private String message;
    private List<MsCustomExport> result;

    public MsExportTemplatesResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsExportTemplatesResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsExportTemplatesResponse result(List<MsCustomExport> result) {
        this.result = result;
        return this;
    }
}
