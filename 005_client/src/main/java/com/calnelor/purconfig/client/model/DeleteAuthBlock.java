/*
 * Request body for deleting authentication blocks, naming the records to remove and the operator
 * who removes them.
 */
package com.calnelor.purconfig.client.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@ToString
@ApiModel(description = "删除认证封锁")
@Data
public class DeleteAuthBlock {
	/**
	 * 操作人id
	 */
	private Long updateId;

	/**
	 * 用户公司id
	 */
	private List<Long> ids;
	/**
	 * 操作员姓名
	 */
	private String updateName;
}
