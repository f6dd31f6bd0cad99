/*
 * Config item bean storing one auto trigger point chosen from three enum values.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

@Data
public class VerifyAutoTriggerPointBean extends BaseConfigItemBean {
    public static enum AutoTriggerPointEnum {

        /** 数据采集时触发 */
        COLLECT_DATA,

        /** 原始数据有触发 */
        ORIGINAL_DATA,

        /** 任何数据有触发 */
        ANY_DATA
    }

    /**
     * Public and null until assigned.
     */
    public AutoTriggerPointEnum autoTriggerPoint;
}
