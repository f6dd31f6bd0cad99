/*
 * Lombok response with SimpleCollection rows and a total held as Long, not Integer.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class ListSimpleCollectionResponse {
    private Integer code;
    private String message;
    private Long total;
    private List<SimpleCollection> result;
}
