/*
 * Lombok @Data generates the accessors; last and totalElements are boxed and may be null.
 */
package com.calnelor.purconfig.ucenter.model;

import java.util.List;

import lombok.Data;

/**
 * 用户中心分页结果：content 为本页数据，last 表示是否最后一页
 */
@Data
public class UserCenterResult<T> {

    private List<T> content;

    private Boolean last;

    private Long totalElements;
}
