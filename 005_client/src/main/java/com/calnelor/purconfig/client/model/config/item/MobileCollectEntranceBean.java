/*
 * Holds the mobile collect-entrance config as a list of entrance kinds, each marked YES or NO.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality ignores inherited BaseConfigItemBean fields because callSuper is false.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MobileCollectEntranceBean extends BaseConfigItemBean {

    /**
     * Initialised empty, so a new instance holds no entrances rather than null.
     */
    public List<CollectEntranceInfo> collectEntranceList = new ArrayList<>();

    @Data
    @NoArgsConstructor
    public static class CollectEntranceInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
    }

    public enum ConditionEnum {
        SINGLECAMERA, MULTICAMERA, QRCODE, UPLOADPDF, MANUALADD, WECHATPACKET, DIDIPACKET, MAILIMPORT
    }

    public enum CheckedFlagEnum {
        YES, NO;
    }
}
