/*
 * Lombok query bean filtering by group code and an isSysCode integer flag.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class CommonCodeQueryRequest {
    private String groupCode;
    private Integer isSysCode;
}
