/*
 * Lombok response with one page of MsListConfigGroup rows and an Integer total beside it.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsListConfigGroup;

import java.util.List;

import lombok.Data;

@Data
public class ListConfigGroupResponse {
    private Integer code;
    private String message;
    private List<MsListConfigGroup> result;
    private Integer total;
}
