/*
 * Lombok request bean carrying only a list of ImportFileInfo entries.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class ImportExcelRequest {
    private List<ImportFileInfo> fileInfoList;
}
