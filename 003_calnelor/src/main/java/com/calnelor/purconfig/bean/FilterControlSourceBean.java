/*
 * One option of a filter control, built through the Lombok builder or either constructor; it has
 * the same label and value shape as FilterDataItemBean.
 */
package com.calnelor.purconfig.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 筛选控件的一个可选项
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FilterControlSourceBean {

    private String label;

    private String value;
}
