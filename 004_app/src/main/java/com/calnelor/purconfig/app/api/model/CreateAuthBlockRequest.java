/*
 * Lombok generates getters, setters, equals, hashCode and toString, making this a JSON-bindable
 * carrier for a status, overWrite text, remark and company list.
 */
package com.calnelor.purconfig.app.api.model;

import com.calnelor.purconfig.app.model.CompanyList;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel(description = "新建认证封锁")
@Data
@EqualsAndHashCode
@ToString
public class CreateAuthBlockRequest {

    private Integer status;

    private String overWrite;

    private String blockRemark;

    private List<CompanyList> companys;

}
