/*
 * Describes one filter control; value is an Object so it can hold whatever JSON value the control
 * carries.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

/**
 * 筛选控件的 JSON 描述
 */
@Data
public class FilterControlJsonBean {

    private String condition;

    private String key;

    private String label;

    private Integer type;

    private Object value;
}
