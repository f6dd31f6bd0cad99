package com.calnelor.phoenix.pim.client.ucenter.model;

import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 海关缴款书
 *
 */
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class TaxWareCustomsPaymentForm extends TaxWareInvoiceBaseModel {

    /**
     * 海关缴款书号
     */
    private String customsPaymentNo;
    /**
     * 填发日期
     */
    private String paperDrewDate;
    /**
     * 税额
     */
    private String taxAmount;
    /**
     * 有效税额
     */
    private String effectiveTaxAmount;
    /**
     * 是否生效
     */
    private String isCheck;
    /**
     * 税款所属期
     */
    private String taxPeriod;
    /**
     * 查验时间
     */
    private String checkTime;
    /**
     * 确认时间
     */
    private String ensureTime;
    /**
     * 抵扣使用
     */
    private String authUse;
    /**
     * 待确认状态
     */
    private String manageStatus;
    /**
     * 操作员（用户）
     */
    private String userName;
}
