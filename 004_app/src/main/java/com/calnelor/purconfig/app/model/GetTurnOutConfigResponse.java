/*
 * Lombok response carrying two separate MsTurnOutItem lists, turnOutMust and turnOutTypeConfig,
 * with code and message.
 */
package com.calnelor.purconfig.app.model;

import com.calnelor.purconfig.client.model.MsTurnOutItem;

import java.util.List;

import lombok.Data;

@Data
public class GetTurnOutConfigResponse {
    private Integer code;
    private String message;
    private List<MsTurnOutItem> turnOutMust;
    private List<MsTurnOutItem> turnOutTypeConfig;
}
