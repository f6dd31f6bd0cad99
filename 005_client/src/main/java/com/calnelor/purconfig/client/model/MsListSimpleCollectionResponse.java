/*
 * Paged response carrying a list of MsSimpleCollection rows along with a code and a message. Its
 * total is a Long, unlike the Integer totals in the other list responses. Every field has a
 * chainable setter.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListSimpleCollectionResponse {
    private Integer code;
    private String message;
    /**
     * The total is set on its own and is not computed from the size of result.
     */
    private Long total;
    private List<MsSimpleCollection> result;

    public MsListSimpleCollectionResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsListSimpleCollectionResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsListSimpleCollectionResponse total(Long total) {
        this.total = total;
        return this;
    }

    public MsListSimpleCollectionResponse result(List<MsSimpleCollection> result) {
        this.result = result;
        return this;
    }
}
