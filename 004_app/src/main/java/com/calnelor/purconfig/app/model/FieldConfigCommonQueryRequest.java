/*
 * Lombok query bean with a single isExt Integer filter.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class FieldConfigCommonQueryRequest {
    private Integer isExt;
}
