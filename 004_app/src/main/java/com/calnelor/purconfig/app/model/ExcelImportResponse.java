/*
 * Lombok response with an ExcelImportResult; code and message also have fluent setters returning
 * this, while result is set only through setResult.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ExcelImportResponse {
    private Integer code;
    private String message;
    private ExcelImportResult result;

    public ExcelImportResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public ExcelImportResponse message(String message) {
        this.message = message;
        return this;
    }
}
