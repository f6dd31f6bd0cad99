/*
 * One toggle of a config item, with its checked flag held as a String rather than a Boolean.
 */
package com.calnelor.purconfig.bean;

import lombok.Data;

/**
 * 切换项：condition 为切换项枚举键，checkedFlag 为是否勾选
 */
@Data
public class ConfigItemContentItem {

    private String condition;

    private String checkedFlag;
}
