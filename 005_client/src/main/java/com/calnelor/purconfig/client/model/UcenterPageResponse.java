/*
 * Generic reply with code, message, a typed result and a Long total.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class UcenterPageResponse<T> {
    private Integer code;
    private String message;
    private T result;
    private Long total;
}
