/*
 * Lombok response with code, message and a FilterGroup list.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class FilterGroupResponse {
    private Integer code;
    private String message;
    private List<FilterGroup> result;
}
