/*
 * Reply with code, message and a list of AuthWarnBean entries.
 */
package com.calnelor.purconfig.client.model.config;

import java.util.List;
import lombok.Data;

@Data
public class ListAuthWarnDayResponse {
    private Integer code;
    private String message;
    private List<AuthWarnBean> authWarnBeanList;
}
