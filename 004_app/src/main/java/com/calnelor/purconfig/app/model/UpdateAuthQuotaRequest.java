/*
 * Lombok request with a Long id and a quota held as a string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class UpdateAuthQuotaRequest {
    private String quota;
    private Long id;
}
