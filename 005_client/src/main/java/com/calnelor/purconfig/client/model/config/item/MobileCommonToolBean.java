/*
 * Holds the mobile common-tool config as a list of tool kinds, each with a YES/NO checked flag.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
public class MobileCommonToolBean extends BaseConfigItemBean {

    public List<CommonToolInfo> commonToolList = new ArrayList<>();

    @Data
    @NoArgsConstructor
    public static class CommonToolInfo {
        //SCANCHECK-扫码查验
        //MANUALCHECK-手输查验
        //SCANSELECT-扫码勾选
        //BLACKLIST-黑名单查询
        //SENSITIVE-敏感词匹配

        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
    }

    /**
     * Each constant matches one entry in the code list inside CommonToolInfo.
     */
    public enum ConditionEnum {
        SCANCHECK, MANUALCHECK, SCANSELECT, BLACKLIST, SENSITIVE
    }

    public enum CheckedFlagEnum {
        YES, NO;
    }
}
