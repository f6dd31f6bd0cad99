/*
 * Holds the total, success and fail counts reported for one Excel import.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsExcelImportResult {
    private Integer totalCount;
    private Integer successCount;
    private Integer failCount;
}
