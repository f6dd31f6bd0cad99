/*
 * Request body for creating authentication quotas: a user group, the months and companies the
 * quota covers, the quota amount, an overwrite flag and the creator.
 */
package com.calnelor.purconfig.client.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
@ApiModel(description = "新建认证限额请求")
public class CreateAuthQuota {
/** 用户组Id **/
    private Long groupId;
    /** 用户组名称 **/
    private String groupName;
    /** 限额月份 **/
    private List<String> quotaMonths;
    /** 用户公司列表 **/
    private List<CompanyInfo> companys;
    /** 限额 **/
    private String quota;
    /** 是否覆盖 **/
    private String overWrite;
    /**创建人id      **/
    private Long createId;
    /**创建人姓名      **/
    private String createName;
}
