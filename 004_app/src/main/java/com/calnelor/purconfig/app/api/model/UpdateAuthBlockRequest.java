/*
 * Lombok bean holding a list of ids plus one status and one remark, annotated for Swagger.
 */
package com.calnelor.purconfig.app.api.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

@ApiModel(description = "更新认证封锁")
@Data
public class UpdateAuthBlockRequest {

    private List<Long> ids;

    private Integer status;

    private String blockRemark;

}
