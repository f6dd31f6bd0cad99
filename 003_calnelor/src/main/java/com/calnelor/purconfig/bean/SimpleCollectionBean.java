/*
 * All three import columns are kept as Strings, including the ratio and the year.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

/**
 * 简易征收导入行：公司税号、转出比例、生效年份
 */
@Data
public class SimpleCollectionBean {

    private String taxNo;

    private String ratio;

    private String period;
}
