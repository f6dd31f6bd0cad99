/*
 * Query request whose only field is the isExt flag.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsFieldConfigCommonQueryRequest {
    private Integer isExt;
}
