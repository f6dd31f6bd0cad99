/*
 * Reply with code, message and a list of ConfigitemBean, imported from the parent config package.
 */
package com.calnelor.purconfig.client.model.config.item;

import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import java.util.List;
import lombok.Data;

@Data
public class ConfigItemListResponse {
    private Integer code;
    private String message;
    private List<ConfigitemBean> result;
}
