/*
 * Query request that wraps a list of FindAuthBlockPram criteria.
 */
package com.calnelor.purconfig.client.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@ToString
@ApiModel(description = "查询认证限额")
@Data
public class FindAuthBlock {
	/**
	 * 查询参数
	 */
	private List<FindAuthBlockPram> findParams;
}
