/*
 * Configures, for each abnormal-invoice condition, whether a matching invoice may still be
 * submitted, as a list of condition-and-flag pairs.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 *@desc 异常发票提交配置
 */
@Data
@ToString
public class SubmitAbnormalConditionBean  extends BaseConfigItemBean  {


    public List<AbnormalConditionInfo> abnormalConditionInfoList = new ArrayList<>();

    /**
     * checkedFlag is an Integer, not an enum, so it may be null and no set of allowed values is
     * enforced here.
     */
    @Data
    @ToString
    public static class AbnormalConditionInfo{
        //异常发票条件
        private ConditionEnum condition;
        //是否允许提交发票
        private Integer checkedFlag;
    }


    public enum ConditionEnum{
         purchaseNameUnEqCompanyName,
         purchaseTaxNoUnEqCompanyTaxNo,
         sellerInBlackList,
         isOcc,
         isRepeat,
         containSensitiveWords,
         unVerify,
         verifyFailed
    }

}
