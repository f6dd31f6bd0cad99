/*
 * A response listing the value and text pairs of a config item field, with code and message.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsConfigItemFieldEnumResponse {
    private List<MsConfigItemFieldEnumResponseResult> result;
    private Integer code;
    private String message;
}
