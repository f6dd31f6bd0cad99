/*
 * A label and value pair read from control_source; unlike FilterControlSourceBean it has no
 * builder.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

/**
 * 筛选控件数据源中的一项（control_source 的元素）
 */
@Data
public class FilterDataItemBean {

    private String label;

    private String value;
}
