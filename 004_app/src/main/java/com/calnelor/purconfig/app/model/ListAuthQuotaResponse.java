/*
 * Lombok response with code, message and an MsListAuthQuota list but no total count.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsListAuthQuota;

import java.util.List;

import lombok.Data;

@Data
public class ListAuthQuotaResponse {
    private List<MsListAuthQuota> result;
    private Integer code;
    private String message;
}
