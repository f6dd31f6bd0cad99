/*
 * Lombok response with code, message and a list of CommonCode entries.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class CommonCodeResponse {
    private Integer code;
    private String message;
    private List<CommonCode> result;
}
