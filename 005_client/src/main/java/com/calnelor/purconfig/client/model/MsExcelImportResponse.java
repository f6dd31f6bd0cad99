/*
 * Wraps the outcome of an Excel import as a code, a message and a result of counts. Lombok @Data
 * supplies the ordinary accessors, and the fluent setters return this so all three fields can be
 * filled in one chain.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsExcelImportResponse {
    private Integer code;
    private String message;
    private MsExcelImportResult result;

    public MsExcelImportResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsExcelImportResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsExcelImportResponse result(MsExcelImportResult result) {
        this.result = result;
        return this;
    }
}
