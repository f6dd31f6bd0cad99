package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode ignore fields inherited from BaseConfigItemBean.
 */
@Data
public class AuthNotAuthCheckBean extends BaseConfigItemBean {

    public NotAuthCheckFlag notAuthCheckFlag;

    public enum NotAuthCheckFlag {
        YES,
        NO
    }

}
