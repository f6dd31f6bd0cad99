/*
 * Configures, for each invoice type, whether invoices of that type may be submitted, held as a
 * list of type-and-flag entries.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 *@desc 发票类型提交配置
 */
@Data
@ToString
public class SubmitInvoiceTypeBean extends BaseConfigItemBean  {


    public List<InvoiceTypeBean> invoiceTypeList = new ArrayList<>();

    /**
     * checkedFlagEnum holds an Integer, not an enum constant, so it can be null and no set of
     * values is enforced here.
     */
    @Data
    @ToString
    public static class InvoiceTypeBean{
        //发票类型
        private TypeEnum type;
        //是否允许提交发票
        private Integer checkedFlagEnum;
    }


    public enum TypeEnum{

         c,
         ce,
         qc,
         s,
         se,
         qs,
         bc,
         quota,
         // 通行费电子票据
         toll,
         // 机动车销售统一发票
         veh,
         taxi,
         train,
         // 二手车销售统一发票
         usedVeh,
         plane,
         bus,
         other
    }

}
