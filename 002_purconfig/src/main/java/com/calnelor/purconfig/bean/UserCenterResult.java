/*
 * One page of items, with last and totalElements describing the whole result.
 */
package com.calnelor.purconfig.bean;

import java.util.List;

import lombok.Data;

/**
 * 用户中心分页结果
 */
@Data
public class UserCenterResult<T> {

    private List<T> content;

    private Boolean last;

    private Long totalElements;
}
