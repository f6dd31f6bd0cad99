package com.calnelor.purconfig.bean;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 配置项目查询条件封装类
 */
@Data
@Accessors(chain = true)
public class ConfigItemParamBean {

    /**
     * 组织id
     */
    private List<Long> groupIds;

    /**
     * 企业id
     */
    private List<Long> companyIds;

    /**
     * 配置项目编号
     */
    private String configItemCode;

    /**
     * 购方税号
     */
    private List<String> purchaserTaxNos;

}
