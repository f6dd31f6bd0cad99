package com.calnelor.purconfig.client.model;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.util.List;

/**
 * 用于删除认证封锁
 */
@Data
@ApiModel(description = "删除认证封锁")
public class DeleteAuthBlockRequest {

    /**
     * 用户ID
     */
    private Long updateId;
    /**
     * 要删除的Ids
     */
    private List<Long> ids;
    /**
     * 用户名称
     */
    private String updateName;

}
