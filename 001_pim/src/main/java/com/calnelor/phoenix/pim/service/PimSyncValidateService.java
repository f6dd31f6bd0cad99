/*
 * Builds a PimValidBean for each message type, adding one PimValidField per checked field with a
 * rule code and, for dates and amounts, a pattern, then turns the bean's result string into a
 * Response.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.xplatframework.model.Response;

import org.springframework.stereotype.Service;

/**
 * Checks of incoming sync messages before they are stored.
 */
@Service
public class PimSyncValidateService {

    /**
     * An optional minus sign, digits and an optional fraction: "-12.50" and "3" pass, while "12.",
     * ".5" and "1,000" fail.
     */
    private static final String AMOUNT = "^-?\\d+(\\.\\d+)?$";

    /**
     * Exactly eight digits with no separators, so "12345678" passes and "1234-5-6" fails; the
     * value's range is not checked.
     */
    private static final String DATE = "^\\d{8}$";

    public Response validateRecognize(MsPimInvoiceSyncRecognizeRequest request) {
        MsPimInvoiceSyncRecognizeMain main = request.getInvoiceMain();
        // A missing main record fails before any field is checked.
        if (main == null) {
            return Response.failed("发票主信息不能为空");
        }
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("发票号码", main.getInvoiceNo(), 5));
        validBean.addField(new PimValidField("购方集团", main.getPurchaserGroupId(), 1));
        validBean.addField(new PimValidField("开票日期", main.getPaperDrewDate(), 4, DATE));
        validBean.addField(new PimValidField("不含税金额", main.getAmountWithoutTax(), 4, AMOUNT));
        validBean.addField(new PimValidField("税额", main.getTaxAmount(), 4, AMOUNT));
        validBean.addField(new PimValidField("含税金额", main.getAmountWithTax(), 4, AMOUNT));
        return result(validBean.valid());
    }

    /**
     * Checks the same number and amounts as validateRecognize, plus the status, but not the
     * drawing date or the purchaser group.
     */
    public Response validateSellerManual(MsPimInvoiceSyncSellerManualRequest request) {
        MsPimInvoiceSyncSellerManualMain main = request.getInvoiceMain();
        if (main == null) {
            return Response.failed("发票主信息不能为空");
        }
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("发票号码", main.getInvoiceNo(), 5));
        validBean.addField(new PimValidField("发票状态", main.getStatus(), 1));
        validBean.addField(new PimValidField("不含税金额", main.getAmountWithoutTax(), 4, AMOUNT));
        validBean.addField(new PimValidField("税额", main.getTaxAmount(), 4, AMOUNT));
        validBean.addField(new PimValidField("含税金额", main.getAmountWithTax(), 4, AMOUNT));
        return result(validBean.valid());
    }

    private static Response result(String validResult) {
        // Only the exact string "OK" counts as valid; any other string becomes the failure
        // message.
        return "OK".equals(validResult) ? Response.ok(validResult) : Response.failed(validResult);
    }
}
