/*
 * Lombok response with code, message and an MsQuotaTotalDetail list.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsQuotaTotalDetail;

import java.util.List;

import lombok.Data;

@Data
public class QuotaTabResponse {
    private List<MsQuotaTotalDetail> result;
    private Integer code;
    private String message;
}
