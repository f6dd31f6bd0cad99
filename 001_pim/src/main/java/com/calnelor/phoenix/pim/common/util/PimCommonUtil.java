package com.calnelor.phoenix.pim.common.util;

import com.calnelor.phoenix.pim.client.model.PimFieldBean;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Field sets of the invoice sync and column lists of the customs exports.
 */
public class PimCommonUtil {

    /**
     * Write priority of each origin: a request may overwrite the common fields of an invoice stored
     * from an origin of the same or a lower priority. Tax data outranks seller data, which outranks
     * recognition.
     */
    public static final Map<Integer, Integer> SYNC_PRIORITY;

    static {
        Map<Integer, Integer> priority = new HashMap<>();
        priority.put(PimOriginEnum.AUTH.code(), 4);
        priority.put(PimOriginEnum.TAX_WARE.code(), 4);
        priority.put(PimOriginEnum.VERIFY.code(), 3);
        priority.put(PimOriginEnum.SELLER_DIRECT.code(), 2);
        priority.put(PimOriginEnum.SELLER_EXTRACT.code(), 2);
        priority.put(PimOriginEnum.SELLER_MANUAL.code(), 2);
        priority.put(PimOriginEnum.RECOGNIZE.code(), 1);
        priority.put(PimOriginEnum.PURCHASER_ASSIST.code(), 1);
        SYNC_PRIORITY = Collections.unmodifiableMap(priority);
    }

    /**
     * Invoice face fields every origin carries; written when the request outranks the stored origin.
     */
    public static final Set<PimFieldBean> SYNC_COMM_FIELDS_MAIN = fields("invoiceCode", "invoiceNo", "invoiceType", "paperDrewDate", "purchaserTaxNo", "purchaserName", "purchaserAddress", "purchaserTel", "purchaserAddrTel", "purchaserBankName", "purchaserBankAccount", "purchaserBankNameAccount", "sellerTaxNo", "sellerName", "sellerAddress", "sellerTel", "sellerAddrTel", "sellerBankName", "sellerBankAccount", "sellerBankNameAccount", "amountWithoutTax", "taxAmount", "amountWithTax", "taxRate", "machineCode", "checkCode", "cipherText", "cashierName", "checkerName", "invoicerName", "remark", "specialInvoiceFlag", "status");

    /**
     * Fields only the image recognition writes.
     */
    public static final Set<PimFieldBean> SYNC_RECOGNIZE_FIELDS_MAIN = fields("purchaserGroupId", "purchaserOrgId", "bussinessNo", "veriRemark", "veriStatus");

    /**
     * Fields only the tax verify writes.
     */
    public static final Set<PimFieldBean> SYNC_VERIFY_FIELDS_MAIN = fields("purchaserGroupId", "purchaserOrgId", "veriStatus");

    /**
     * Fields only the tax bureau ledger (auth) writes.
     */
    public static final Set<PimFieldBean> SYNC_AUTH_FIELDS_MAIN = fields("purchaserGroupId", "purchaserOrgId", "authStatus", "authStyle", "authUse", "authTaxPeriod", "authBussiDate", "effectiveTaxAmount");

    /**
     * Fields only the seller direct push writes.
     */
    public static final Set<PimFieldBean> SYNC_SELLER_DIRECT_FIELDS_MAIN = fields("bussinessId", "bussinessNo", "pdfUrl", "purchaserCompanyId", "recogInvoiceImageUrl", "redNotificationNo", "redStatus", "saleListFlag");

    /**
     * Fields only the seller extract writes.
     */
    public static final Set<PimFieldBean> SYNC_SELLER_EXTRACT_FIELDS_MAIN = fields("bussinessId", "bussinessNo", "pdfUrl", "purchaserCompanyId", "recogInvoiceImageUrl", "redNotificationNo", "redStatus", "saleListFlag");

    /**
     * Fields only the seller manual fill-in writes.
     */
    public static final Set<PimFieldBean> SYNC_SELLER_MANUAL_FIELDS_MAIN = fields("bussinessId", "bussinessNo", "pdfUrl", "purchaserCompanyId", "recogInvoiceImageUrl", "redNotificationNo", "redStatus", "saleListFlag", "veriStatus");

    /**
     * Ownership fields kept from the stored invoice when the request leaves them empty.
     */
    public static final Set<PimFieldBean> SYNC_SPECIAL_FIELDS_MAIN = fields("purchaserGroupId", "purchaserCompanyId", "purchaserOrgId", "sellerGroupId", "sellerCompanyId", "sellerOrgId", "bussinessId", "bussinessNo");

    /**
     * Item fields copied from a sync message line.
     */
    public static final Set<PimFieldBean> SYNC_INVOICE_ITEM_FIELDS = fields("cargoCode", "cargoName", "itemSpec", "quantityUnit", "quantity", "unitPrice", "amountWithoutTax", "taxRate", "taxAmount", "amountWithTax", "goodsTaxNo", "plateNumber", "vehicleType", "tollStartDate", "tollEndDate");

    /**
     * Columns of the customs declaration export: entity fields, headers and alignment.
     */
    public static final List<String> CUSTOM_PAGE_EXPORT_KEY_LIST = Arrays.asList("customsCode", "preEntryNo", "contractNo", "deliveryNo", "exportPort", "exportDate", "declareDate", "sendName", "consignName", "tradeMode", "tradeCountry", "destinationCountry", "destinationPort", "transportType", "transportName", "totalAmount");
    public static final List<String> CUSTOM_PAGE_EXPORT_NAME_LIST = Arrays.asList("报关单号", "预录入编号", "合同协议号", "提运单号", "出口口岸", "出口日期", "申报日期", "发货单位", "收货单位", "贸易方式", "贸易国", "运抵国", "指运港", "运输方式", "运输工具名称", "总金额");
    public static final List<Integer> CUSTOM_PAGE_EXPORT_ALIGN_LIST = Arrays.asList(PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_RIGHT);

    /**
     * Columns of the customs declaration item export: entity fields, headers and alignment.
     */
    public static final List<String> CUSTOM_PAGE_EXPORT_ITEM_KEY_LIST = Arrays.asList("customsId", "itemNo", "cargoNo", "cargoName", "itemSpec", "quantity", "quantityUnit", "unitPrice", "totalAmount", "currency", "destination", "shallBe");
    public static final List<String> CUSTOM_PAGE_EXPORT_ITEM_NAME_LIST = Arrays.asList("报关单ID", "项号", "商品编号", "商品名称", "规格型号", "数量", "单位", "单价", "总价", "币制", "最终目的国", "征免");
    public static final List<Integer> CUSTOM_PAGE_EXPORT_ITEM_ALIGN_LIST = Arrays.asList(PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER);

    /**
     * Columns of the payment book export: entity fields, headers and alignment.
     */
    public static final List<String> COVERING_WARRANT_EXPORT_KEY_LIST = Arrays.asList("taxBillNo", "taxNo", "payerName", "payerAccount", "payerBank", "payeeSubject", "payeeTreasury", "customName", "contractNo", "pickLoadCode", "issuingDate", "taxType", "taxAmount", "totalAmount", "auditStatus", "remark");
    public static final List<String> COVERING_WARRANT_EXPORT_NAME_LIST = Arrays.asList("税单号", "纳税人识别号", "缴款单位名称", "缴款单位账号", "缴款单位开户银行", "收款科目", "收款国库", "申报口岸", "合同号", "提装货单号", "填发日期", "税种", "税款金额", "合计金额", "稽核状态", "备注");
    public static final List<Integer> COVERING_WARRANT_EXPORT_ALIGN_LIST = Arrays.asList(PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER);

    /**
     * Columns of the payment book item export: entity fields, headers and alignment.
     */
    public static final List<String> COVERING_WARRANT_EXPORT_ITEM_KEY_LIST = Arrays.asList("coveringId", "goodsNo", "cargoName", "goodsQuantity", "goodsUnit", "currency", "exchangeRate", "dutiableValue", "taxRate", "taxAmount");
    public static final List<String> COVERING_WARRANT_EXPORT_ITEM_NAME_LIST = Arrays.asList("缴款书ID", "税号", "货物名称", "数量", "单位", "币制", "汇率", "完税价格", "税率", "税款金额");
    public static final List<Integer> COVERING_WARRANT_EXPORT_ITEM_ALIGN_LIST = Arrays.asList(PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_CENTER, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_RIGHT, PimExcelUtil.ALIGN_RIGHT);

    private static Set<PimFieldBean> fields(String... keys) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Stream.of(keys).map(PimFieldBean::new).collect(Collectors.toList())));
    }

    private PimCommonUtil() {
    }
}
