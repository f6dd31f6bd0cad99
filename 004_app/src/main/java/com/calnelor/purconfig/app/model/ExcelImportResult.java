/*
 * Lombok bean holding total, success and fail counts as boxed Integers that may be null.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class ExcelImportResult {
    private Integer totalCount;
    private Integer successCount;
    private Integer failCount;
}
