/*
 * Lombok query bean with a single fieldName string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class FieldConfigGroupQueryRequest {
    private String fieldName;
}
