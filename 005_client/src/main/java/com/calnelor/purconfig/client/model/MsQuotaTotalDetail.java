/*
 * One quota tab entry: a status, its name and a total count.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsQuotaTotalDetail {
    private Integer status;
    private String name;
    private Integer totalCount;
}
