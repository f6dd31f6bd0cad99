/*
 * Request body holding a single rule group code, with Lombok generating its accessors for JSON
 * exchange.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel(description = "一个String参数的请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MsObjRequest {
    /**
     * Starts null, so an unset code is left out of the serialized JSON entirely.
     */
    @JsonProperty("ruleGroupCode")
    private String ruleGroupCode = null;


}
