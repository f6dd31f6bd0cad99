package com.calnelor.purconfig.client.model;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.util.List;

/**
 * 用于查询认证限额
 */
@Data
@ApiModel(description = "查询认证限额")
public class FindAuthBlockRequest {

    /**
     * 根据哪些字段进行查询
     */
    private List<FindAuthBlockPram> findParams;

}
