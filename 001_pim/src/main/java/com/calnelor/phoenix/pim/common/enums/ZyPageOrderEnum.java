/*
 * Holds the allowed sort fields for each list page, linking a page code and a browser field code
 * to a database column and its Java type. getOrderEnum is the single lookup. It takes a page and a
 * field code and finds the one constant that matches both. Callers then read the column with
 * getTableColumn and the type with getClazz. Any pair not listed is rejected with a PimException.
 */
package com.calnelor.phoenix.pim.common.enums;

import com.calnelor.phoenix.pim.common.exception.PimException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 页面排序字段枚举
 *
 */
public enum ZyPageOrderEnum {

    /**
     * One front-end code can appear under several pages; for example, shareAmount appears under
     * four pages, all with column share_amount. A constant is therefore identified only by page
     * and code together, and every such pair below is unique.
     */
    PRIVATE_BILL_LIST_SHARE_SCALE("PRIVATE_BILL_LIST", "shareScale", "share_scale", BigDecimal.class, "分摊比例"),
    PRIVATE_BILL_LIST_SHARE_AMOUNT("PRIVATE_BILL_LIST", "shareAmount", "share_amount", BigDecimal.class, "分摊金额"),
    PRIVATE_BILL_LIST_CREATE_TIME("PRIVATE_BILL_LIST", "createTime", "create_time", Date.class,"创建时间"),

    PRIVATE_BILL_DETAIL_SHARE_AMOUNT("PRIVATE_BILL_DETAIL", "shareAmount", "share_amount", BigDecimal.class, "分摊金额"),

    PRIVATE_INVOICE_DETAIL_SHARE_SCALE("PRIVATE_INVOICE_DETAIL", "shareScale", "share_scale", BigDecimal.class, "分摊比例"),
    PRIVATE_INVOICE_DETAIL_SHARE_AMOUNT("PRIVATE_INVOICE_DETAIL", "shareAmount", "share_amount", BigDecimal.class,"分摊金额"),

    PUBLIC_BILL_LIST_BILL_AMOUNT("PUBLIC_BILL_LIST", "billAmount", "bill_amount", BigDecimal.class, "应付金额"),
    PUBLIC_BILL_LIST_ACCOUNTANT_YEAR("PUBLIC_BILL_LIST", "accountantYear", "accountant_year", BigDecimal.class, "会计年度"),

    PUBLIC_BILL_DETAIL_INVOICE_CODE("PUBLIC_BILL_DETAIL", "invoiceCode", "invoice_code", BigDecimal.class,"发票代码"),
    PUBLIC_BILL_DETAIL_INVOICE_NO("PUBLIC_BILL_DETAIL", "invoiceNo", "invoice_no", BigDecimal.class,"发票号码"),
    PUBLIC_BILL_DETAIL_OCCUPATION_AMOUNT("PUBLIC_BILL_DETAIL", "occupationAmount", "occupation_amount", BigDecimal.class, "本次占用金额"),
    PUBLIC_BILL_DETAIL_OCCUPATION_TAX_AMOUNT("PUBLIC_BILL_DETAIL", "occupationTaxAmount", "occupation_tax_amount", BigDecimal.class, "本次占用税额"),
    PUBLIC_BILL_DETAIL_RESIDUE_OCCUPATION_AMOUNT("PUBLIC_BILL_DETAIL", "residueOccupationAmount", "residue_occupation_amount", BigDecimal.class, "剩余占用金额"),
    PUBLIC_BILL_DETAIL_TAX_AMOUNT("PUBLIC_BILL_DETAIL", "taxAmount", "tax_amount", BigDecimal.class,"税额"),
    PUBLIC_BILL_DETAIL_AMOUNT_WITH_TAX("PUBLIC_BILL_DETAIL", "amountWithTax", "amount_with_tax", BigDecimal.class,"含税金额"),

    PUBLIC_INVOICE_DETAIL_BILL_AMOUNT("PUBLIC_INVOICE_DETAIL", "billAmount", "bill_amount", BigDecimal.class, "应付金额"),
    PUBLIC_INVOICE_DETAIL_SHARE_AMOUNT("PUBLIC_INVOICE_DETAIL", "shareAmount", "share_amount", BigDecimal.class, "本次占用金额"),
    PUBLIC_INVOICE_DETAIL_CREATE_TIME("PUBLIC_INVOICE_DETAIL", "createTime", "create_time", Date.class,"创建日期")


    ;

    // 页面编码
    private final String page;
    // 浏览器传递的 前端code
    private final String code;
    // 数据库对应列名
    private final String tableColumn;
    // 字段类型
    private final Class clazz;
    // 描述
    private final String desc;

    ZyPageOrderEnum(String page, String code, String tableColumn, Class clazz, String desc) {
        this.page = page;
        this.code = code;
        this.tableColumn = tableColumn;
        this.clazz = clazz;
        this.desc = desc;
    }

    public Class getClazz() {
        return clazz;
    }

    /**
     * The result is always a column name written in this enum, never text taken from the request.
     */
    public String getTableColumn() {
        return tableColumn;
    }

    /**
     * Rejects a null or empty page or code before searching, then compares both with
     * Objects.equals, which is case-sensitive. For example, ("PUBLIC_BILL_DETAIL", "taxAmount")
     * returns the constant whose column is tax_amount, while ("PUBLIC_BILL_LIST", "taxAmount")
     * matches nothing and throws.
     */
    public static ZyPageOrderEnum getOrderEnum(String page, String code) {
        if (StringUtils.isEmpty(page) || StringUtils.isEmpty(code)) {
            throw new PimException("该字段暂不支持排序:" + code);
        }
        for (ZyPageOrderEnum orderEnum : ZyPageOrderEnum.values()) {
            if (Objects.equals(page, orderEnum.page) && Objects.equals(code, orderEnum.code)) {
                return orderEnum;
            }
        }
        throw new PimException("该字段暂不支持排序:" + code);
    }

}
