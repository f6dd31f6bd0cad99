/*
 * Stores a single YES/NO switch for the mobile report config item, and equality ignores inherited
 * fields.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MobileReportBean extends BaseConfigItemBean {

    public StateEnum enabledFlag;
    
    public enum StateEnum {
        YES, NO
    }
}
