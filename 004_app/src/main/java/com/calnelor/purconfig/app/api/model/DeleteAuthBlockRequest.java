/*
 * Request body naming the auth-block ids to delete; Lombok generates accessors.
 */
package com.calnelor.purconfig.app.api.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

@ApiModel(description = "删除认证封锁")
@Data
public class DeleteAuthBlockRequest {

    private List<Long> ids;

}
