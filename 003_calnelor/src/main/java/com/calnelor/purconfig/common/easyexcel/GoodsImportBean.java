/*
 * One spreadsheet row of the goods import: three fields are bound to columns by header text, and
 * remark has no column binding because it holds the reason a row failed validation.
 */
package com.calnelor.purconfig.common.easyexcel;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class GoodsImportBean {

    /**
     * 商品名称
     */
    @ExcelProperty(value = "商品名称")
    private String goodsName;
    /**
     * 税编简称
     */
    @ExcelProperty(value = "税编简称")
    private String goodsTaxShort;
    /**
     * 业务类型
     */
    @ExcelProperty(value = "业务类型")
    private String taxBusinessType;
    /**
     * 备注
     */
    private String remark;

}
