/*
 * Response carrying a code and a message along with two separate MsTurnOutItem lists instead of a
 * single result field. One list is turnOutMust and the other is turnOutTypeConfig. The fluent
 * setters return this so both lists can be attached in one chain.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetTurnOutConfigResponse {
    private Integer code;
    private String message;
    /**
     * The two lists are filled and read independently, so a consumer must check each one for null
     * on its own.
     */
    private List<MsTurnOutItem> turnOutMust;
    private List<MsTurnOutItem> turnOutTypeConfig;

    public MsGetTurnOutConfigResponse code(Integer code) {
        this.code = code;
        return this;
    }

    public MsGetTurnOutConfigResponse message(String message) {
        this.message = message;
        return this;
    }

    public MsGetTurnOutConfigResponse turnOutMust(List<MsTurnOutItem> turnOutMust) {
        this.turnOutMust = turnOutMust;
        return this;
    }

    public MsGetTurnOutConfigResponse turnOutTypeConfig(List<MsTurnOutItem> turnOutTypeConfig) {
        this.turnOutTypeConfig = turnOutTypeConfig;
        return this;
    }
}
