/*
 * Lombok request with a series name and number, CustomExport fields and an operateType.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveExportTemplateRequest {
    private Integer operateType;
    private String seriesName;
    private Long seriesNo;
    private List<CustomExport> exportFields;
}
