package com.calnelor.purconfig.bean;

import lombok.Data;

import java.util.List;

/**
 * 切换页配置项
 */
@Data
public class ConfigItemContentBean {

    /**
     * 切换项列表信息
     */
    private List<ConfigItemContentItem> turnoutList;

}
