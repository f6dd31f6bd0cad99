/*
 * Auth-block query fields: status, company name, tax period, page index and page size; Lombok
 * generates accessors.
 */
package com.calnelor.purconfig.app.api.model;

import io.swagger.annotations.ApiModel;

import lombok.Data;

@ApiModel(description = "查询认证封锁")
@Data
public class ListAuthBlockRequest {

    private Integer status;

    private String companyName;

    private String taxPeriod;

    private Integer pageIndex;

    private Integer pageSize;

}
